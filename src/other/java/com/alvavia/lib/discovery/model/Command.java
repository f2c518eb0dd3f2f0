/*
 * Holds the integer command codes of a discovery protocol in a V1 set and a V2 set, where the V2
 * codes run on from 0x03 to 0x0b after the three V1 codes.
 */
package com.alvavia.lib.discovery.model;

public class Command
{
	public static final int V1_INFO = 0x00;
    public static final int V1_REBOOT = 0x01;
    public static final int V1_CHALLENGE = 0x02;
    
    public static final int V2_SETIP = 0x03;
    public static final int V2_ADOPT = 0x04;
    public static final int V2_LOCATE = 0x05;
    public static final int V2_BEACON = 0x06;
    public static final int V2_URESCUE = 0x07;
    public static final int V2_CTLR_QUERY = 0x08;
    public static final int V2_CTLR_RESPONSE = 0x09;
    public static final int V2_INVOKE_SSHD = 0x0a;
    public static final int V2_BEACON_UVP = 0x0b; 

    // if bit 0x80 is set this is an answer
    public static final int V2_RESPONSE_MASK = 0x80;
}
