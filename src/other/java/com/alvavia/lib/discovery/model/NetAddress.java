/*
 * Pairs a hardware address with an IP address. The hardware address is copied to exactly six
 * bytes, so shorter input is zero-padded and longer input is cut off.
 */
package com.alvavia.lib.discovery.model;

import java.net.InetAddress;
import java.util.Arrays;

public class NetAddress
{
	private byte hwAddr[];
	private InetAddress inetAddress;
	
	public NetAddress(byte[] hwaddr, InetAddress ip)
	{
		hwAddr = Arrays.copyOf(hwaddr, 6);
		this.inetAddress = ip;
	}

	public byte[] getHwAddr()
	{
		return hwAddr;
	}
	
	public InetAddress getInetAddress() 
	{
		return inetAddress;
	}
}
