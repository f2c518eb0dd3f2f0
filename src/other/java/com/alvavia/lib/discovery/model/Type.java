/*
 * Defines the tag numbers that label fields in discovery packets: a V1 set typed as byte and a V2
 * set typed as int. Many V2 tags reuse the V1 number for the same field, for example hardware
 * address 0x01, firmware version 0x03 and hostname 0x0B. A few numbers mean different things in
 * the two sets, so a tag must always be read against its protocol version.
 */
package com.alvavia.lib.discovery.model;

public class Type
{
	/**
	 * Every V1 value is below 0x80, so each keeps the same value when it is widened from byte to
	 * int.
	 */
	public static final byte V1_HWADDR = 0x01;
    public static final byte V1_IPINFO = 0x02;
    public static final byte V1_FWVERSION = 0x03;
    public static final byte V1_RND_CHALLENGE = 0x08;
    public static final byte V1_CHALLENGE = 0x09;
    public static final byte V1_USERNAME = 0x06;
    public static final byte V1_SALT = 0x07;
    public static final byte V1_UPTIME = 0x0A;
    public static final byte V1_HOSTNAME = 0x0B;
    public static final byte V1_PLATFORM = 0x0C;
    public static final byte V1_ESSID = 0x0D;
    public static final byte V1_WMODE = 0x0E;
    /**
     * V2_DST_MACID has this same number 0x14, and V1_CHALLENGE and V2_CHALLENGE_RESPONSE share
     * 0x09.
     */
    public static final byte V1_PLATFORM_FULL = 0x14;

    // V2 tags
    public static final int V2_HWADDR = 0x01;
    public static final int V2_IPINFO = 0x02;
    public static final int V2_FWVERSION = 0x03;
    public static final int V2_RND_CHALLENGE = 0x08;
    public static final int V2_CHALLENGE_RESPONSE = 0x09;
    public static final int V2_SALT = 0x07;
    public static final int V2_UPTIME = 0x0A;
    public static final int V2_MODEL = 0x15;
    public static final int V2_ESSID = 0x0d;
    public static final int V2_WMODE = 0x0e;
    public static final int V2_SEQ = 0x12;
    public static final int V2_SRC_MACID = 0x13;
    public static final int V2_DST_MACID = 0x14;
    public static final int V2_PLATFORM = 0x0C;
    public static final int V2_USERNAME = 0x06;

    /**
     * These entry tags, 0x04 and 0x05, fill the numbers between firmware version 0x03 and username
     * 0x06.
     */
    public static final int V2_IP_ADDR_ENTRY = 0x04;
    public static final int V2_MAC_ENTRY = 0x05;
    public static final int V2_VERSION = 0x16;

    // management tags
    public static final int V2_MGMT_URL = 0x0f;
    public static final int V2_MGMT_LOCATE_SECONDS = 0x11;
    public static final int V2_SYSTEM_ID = 0x10;

    public static final int V2_MGMT_IS_LOCATING = 0x18;
    public static final int V2_MGMT_IS_DEFAULT = 0x17;
    public static final int V2_MGMT_USING_DHCPC = 0x19;
    public static final int V2_MGMT_DHCPC_BOUND = 0x1a;
    public static final int V2_HOSTNAME = 0x0B;

    public static final int V2_REQUIRED_VERSION = 0x1b;
    
    public static final int V2_SSHD_PORT = 0x1c;
    
    // tags for uvp packets
    public static final int V2_PLATFORM_UVP = 0x1d;
}
