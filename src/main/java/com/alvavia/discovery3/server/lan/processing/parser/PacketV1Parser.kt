/*
 * Supplies the version-1 packet vocabulary to AbstractPacketParser: the three accepted commands
 * and the table from field id byte to PacketField. Each PacketField object pairs its id with an
 * optional value parser and an optional binder that writes the value onto the device. Field lookup
 * lives in the companion so it can run without a parser instance, and an id missing from the table
 * maps to null, which the base class logs and skips.
 */
package com.alvavia.discovery3.server.lan.processing.parser

import com.alvavia.discovery3.base.model.device.FirmwareInfo
import com.alvavia.discovery3.base.model.device.NetworkIface
import com.alvavia.discovery3.server.lan.processing.PacketCommand
import com.alvavia.discovery3.server.lan.processing.PacketField
import com.alvavia.discovery3.server.lan.processing.binder.ESSIDFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.FactoryDefaultsFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.FirmwareInfoFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.HostnameFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.MacAddressFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.ModelNameFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.NetworkIfaceFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.PlatformFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.UptimeFieldBinder
import com.alvavia.discovery3.server.lan.processing.binder.WirelessModeFieldBinder
import com.alvavia.discovery3.server.lan.processing.parser.field.ByteArrayParser
import com.alvavia.discovery3.server.lan.processing.parser.field.FactoryDefaultsFieldParser
import com.alvavia.discovery3.server.lan.processing.parser.field.FirmwareInfoParser
import com.alvavia.discovery3.server.lan.processing.parser.field.IntFieldParser
import com.alvavia.discovery3.server.lan.processing.parser.field.NetworkIfaceParser
import com.alvavia.discovery3.server.lan.processing.parser.field.StringFieldParser

class PacketV1Parser : AbstractPacketParser() {

  /**
   * Qualified as PacketCommandV1.Challenge because inside this class a bare Challenge names the
   * field with id 9.
   */
  override fun prepareSupportedCommands(): List<PacketCommand> = listOf(
      PacketCommandV1.Info,
      PacketCommandV1.Reboot,
      PacketCommandV1.Challenge
  )

  override fun parseField(fieldId: Byte): PacketField<*>? = Companion.parseField(fieldId)

  companion object {

    // Ids with no entry, such as 4, 5 or 16, return null. Inside this companion a bare Challenge
    // is the field object, not the command.
    fun parseField(fieldId: Byte): PacketField<*>? = when (fieldId) {
      MacAddress.id -> MacAddress
      NetworkInfo.id -> NetworkInfo
      FirmwareVersion.id -> FirmwareVersion
      Username.id -> Username
      Salt.id -> Salt
      RandomChallenge.id -> RandomChallenge
      Challenge.id -> Challenge
      Uptime.id -> Uptime
      Hostname.id -> Hostname
      Platform.id -> Platform
      ESSID.id -> ESSID
      WirelessMode.id -> WirelessMode
      WebUI.id -> WebUI
      ModelName.id -> ModelName
      FactoryDefaults.id -> FactoryDefaults
      else -> null
    }
  }

  /**
   * The sealed modifier and the private constructor keep the three objects below as the only
   * version-1 commands.
   */
  sealed class PacketCommandV1 private constructor(cmd: Byte) : PacketCommand(cmd) {

    companion object {

      /**
       * Reads only byte 1, so the packet must hold at least two bytes; for example, a second byte
       * of 0x02 gives Challenge and 0x05 gives null.
       */
      fun parse(packet: ByteArray): PacketCommand? =
          when {
            packet[1] == Info.id -> Info
            packet[1] == Reboot.id -> Reboot
            packet[1] == Challenge.id -> Challenge
            else -> null
          }
    }

    object Info : PacketCommandV1(0x00)

    object Reboot : PacketCommandV1(0x01)

    object Challenge : PacketCommandV1(0x02)
  }

  object MacAddress : PacketField<ByteArray>(1, ByteArrayParser, MacAddressFieldBinder)

  object NetworkInfo : PacketField<NetworkIface>(2, NetworkIfaceParser, NetworkIfaceFieldBinder)

  object FirmwareVersion : PacketField<FirmwareInfo>(3, FirmwareInfoParser, FirmwareInfoFieldBinder)

  object Username : PacketField<String>(6, StringFieldParser, null)

  /**
   * Salt, RandomChallenge, Challenge and WebUI carry neither parser nor binder, so they are
   * recognised by id only, and their bytes still count toward the length the base loop steps over.
   */
  object Salt : PacketField<Any>(7, null, null)

  object RandomChallenge : PacketField<Any>(8, null, null)

  object Challenge : PacketField<Any>(9, null, null)

  object Uptime : PacketField<Int>(10, IntFieldParser, UptimeFieldBinder)

  object Hostname : PacketField<String>(11, StringFieldParser, HostnameFieldBinder)

  object Platform : PacketField<String>(12, StringFieldParser, PlatformFieldBinder)

  object ESSID : PacketField<String>(13, StringFieldParser, ESSIDFieldBinder)

  object WirelessMode : PacketField<Int>(14, IntFieldParser, WirelessModeFieldBinder)

  object WebUI : PacketField<Any>(15, null, null)

  object ModelName : PacketField<String>(20, StringFieldParser, ModelNameFieldBinder)

  object FactoryDefaults : PacketField<Boolean>(24, FactoryDefaultsFieldParser, FactoryDefaultsFieldBinder)
}
