/*
 * Pairs download and upload rates, either of which may be null.
 */
package app.network

data class LinkSpeed(val download: LinkRate?, val upload: LinkRate?)
