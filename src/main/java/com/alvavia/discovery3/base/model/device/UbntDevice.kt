/*
 * Base class for discovered devices. Subclasses set deviceUid, and id joins it with the source id.
 * For example, uid abc found over BLE gives abc#BLE. So equals treats the same device seen through
 * two sources as different.
 */
package com.alvavia.discovery3.base.model.device

abstract class UbntDevice {

	@Deprecated(message = "Replaced by deviceUid", replaceWith = ReplaceWith("deviceUid"))
	val uid: String
		get() = deviceUid

	var deviceUid: String = ""
		protected set

	open val id: String
		get() = deviceUid + "#" + source.id

	abstract val name: String

	abstract val model: String

	abstract val source: DeviceSource

	abstract val state: State

	override fun hashCode(): Int {
		return uid.hashCode()
	}

	/**
	 * With ingoreSource true only the uids are compared, so the same device found over BLE and
	 * over Wi-Fi counts as equal.
	 */
	fun equals(other: UbntDevice, ingoreSource: Boolean): Boolean {
		return if (ingoreSource) uid == other.uid else this.equals(
			other
		)
	}

	override fun equals(other: Any?): Boolean {
		if (other is UbntDevice) {
			return other.id == id
		}

		return false
	}

	enum class State {
		NO_INFO,
		DEFAULT,
		FACTORY
	}

}
