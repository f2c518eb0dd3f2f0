/*
 * Converts IPv4 addresses between dotted text and 32-bit values held in a Long, and derives
 * network and broadcast addresses and prefix lengths from a dotted netmask. Dotted inputs are
 * parsed by ipToLong, and the other helpers pass on its null when parsing fails.
 */
package com.alvavia.usurvey.utility

import timber.log.Timber

class IPUtils {
    companion object {

        /**
         * Collects the bytes lowest first, then reverses them, so 0x0A000001 gives 10, 0, 0, 1.
         */
        private fun getByteArrayFromInt(number: Int): Array<Byte> {
            var tmpNumber = number

            val retArray = Array(4, { 0.toByte() })
            var run = 0
            while (run < 4) {
                val byteAtPosition = tmpNumber and 0xFF

                retArray [run] = byteAtPosition.toByte()
                tmpNumber = tmpNumber shr 8

                run++
            }
            return retArray!!.reversedArray()
        }

        fun ipToLong(ipAddress: String): Long? {
            try {
                val octets = ipAddress.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                var result: Long = 0
                for (i in 3 downTo 0) {
                    result = result or (java.lang.Long.parseLong(octets[3 - i]) shl i * 8)
                }

                return result
            }
            catch (e: Exception) {
                Timber.e(e)
                return null
            }
        }

        fun longToIp2(input: Long): String {
            var input = input

            val sb = StringBuilder(15)

            var i = 0
            while (i < 4) {

                sb.insert(0, (input and 0xFF).toString())

                if (i < 3) {
                    sb.insert(0, '.')
                }

                input = input shr 8
                i++
            }

            return sb.toString()
        }

        fun subnetAddress(ip: String, netmask: String): Long? {
            val ip = IPUtils.ipToLong(ip)
            val netmask = IPUtils.ipToLong(netmask)

            if(ip != null && netmask != null) {
                return netmask and ip
            }
            else {
                return null
            }
        }

        fun broadcastAddress(ip: String, netmask: String): Long? {
            val ip = IPUtils.ipToLong(ip)
            val netmask = IPUtils.ipToLong(netmask)

            if(ip != null && netmask != null) {

                // Shifting by 32+k keeps only mask bits 0 to 31-k, so zeros ends as the count of
                // zero bits below the lowest set bit: 8 for 255.255.255.0.
                var zeros = 32
                //count host bits behind the netmask prefix
                for(i in 32 until 32*2) {
                    if((netmask shl i) == 0L) {
                        break
                    }
                    zeros--
                }

                var onesNumber = 0

                for(o in 0 until zeros) {
                    onesNumber = onesNumber shl 1
                    onesNumber = onesNumber or 1
                }
                val broadcastIp = netmask and ip
                return broadcastIp + onesNumber
            }
            else {
                return null
            }
        }

        fun cidr(ip: String, netmask: String): String? {

            val netmaskBits = IPUtils.ipToLong(netmask)

            if(netmaskBits == null)
                return null

            //count bits up to the last set bit of the netmask
            var onesNumber = 0
            for(i in 32 until 32*2) {
                if((netmaskBits shl i) == 0L) {
                    break
                }
                onesNumber++
            }

            return ip + "/" + onesNumber
        }


        fun cidr(ip: String, netmask: Short): String {
            return ip + "/" + netmask
        }

        fun netmaskFromNetmaskBits(bits: Short): String {
            return longToIp2(numericNetmaskFromNetmaskBits(bits))
        }

        fun numericNetmaskFromNetmaskBits(bits: Short): Long {

            var res = 0L

            if(bits < 0 || bits > 32)
                return 0L

            // Shifts 32 times and adds 1 only in the first bits steps, so 24 gives 0xFFFFFF00;
            // bits outside 0 to 32 return 0.
            for(i in 0..31) {
                if(i < bits) {
                    res = (res shl 1) + 1
                }
                else {
                    res = res shl 1
                }
            }
            return res
        }
    }
}
