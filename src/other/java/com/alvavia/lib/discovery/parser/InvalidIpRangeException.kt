/*
 * Signals a comma-separated piece that matches none of the IP range patterns.
 */
package com.alvavia.lib.discovery.parser

class InvalidIpRangeException : RuntimeException();
