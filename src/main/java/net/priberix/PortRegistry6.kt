/*
 * Fills a caller-supplied java.util.HashMap with PortEntry records for ports 3225 through 3732,
 * one assignment statement per record, in ascending port order. PortRegistry6 keeps no state of
 * its own. populate writes straight into the map it is given and returns nothing, so the caller
 * owns the map and sees the results in place. The map is keyed by port number alone, so any later
 * assignment to a key already written in the same call replaces the earlier record. The last
 * statement for a port therefore decides what a lookup returns, which for most ports is the udp
 * record. Statements run strictly top to bottom, and that order is part of the result.
 */
package net.priberix

import java.util.HashMap

/**
 * A Kotlin object is a single shared instance. This one declares no fields, so calls to populate
 * from different places share nothing except the map each caller passes in.
 */
object PortRegistry6 {
    @JvmStatic
    fun populate(ports: HashMap<Int, PortEntry>) {
        // The indexed assignment compiles to ports.put(3225, ...), with the Int key boxed to an
        // Integer, and the previous value that put returns is discarded. Every statement here
        // passes the same number as the key and as the first PortEntry argument, which keeps the
        // map key and the record's own port in step. A line that typed one of the two differently
        // would file a record under a port it does not describe.
        ports[3225] = PortEntry(3225, "fcip-port", "tcp", "FCIP")
        // This writes the same key as the line above, so HashMap replaces the tcp record. After
        // populate, ports[3225] is the udp PortEntry and the tcp one is no longer reachable. The
        // pair grows the map by one entry, not two.
        ports[3225] = PortEntry(3225, "fcip-port", "udp", "FCIP")

        // On a default new HashMap() (capacity 16, load factor 0.75), the table doubles each time
        // the size passes three quarters of capacity, at the 13th, 25th, 49th, 97th, 193rd and
        // 385th new key. With this block's 499 keys, the table ends at capacity 1024 after six
        // resizes. Only first writes of a port count toward those thresholds.
        ports[3226] = PortEntry(3226, "isi-irp", "tcp", "ISI Industry Software IRP")
        ports[3226] = PortEntry(3226, "isi-irp", "udp", "ISI Industry Software IRP")

        // The final value for each port depends only on which of its statements runs last.
        // Swapping this line with the next would make get(3227) return the tcp record instead of
        // the udp one.
        ports[3227] = PortEntry(3227, "dwnmshttp", "tcp", "DiamondWave NMS Server")
        ports[3227] = PortEntry(3227, "dwnmshttp", "udp", "DiamondWave NMS Server")

        // Each pair still constructs two PortEntry objects. The first becomes garbage as soon as
        // the second is stored, so a pair costs an extra allocation rather than an extra map
        // entry.
        ports[3228] = PortEntry(3228, "dwmsgserver", "tcp", "DiamondWave MSG Server")
        ports[3228] = PortEntry(3228, "dwmsgserver", "udp", "DiamondWave MSG Server")

        // If the udp statement below were deleted, the tcp record here would be the one kept for
        // 3229. Deleting this tcp line instead changes nothing a lookup can see.
        ports[3229] = PortEntry(3229, "global-cd-port", "tcp", "Global CD Port")
        ports[3229] = PortEntry(3229, "global-cd-port", "udp", "Global CD Port")

        ports[3230] = PortEntry(3230, "sftdst-port", "tcp", "Software Distributor Port")
        ports[3230] = PortEntry(3230, "sftdst-port", "udp", "Software Distributor Port")

        // The description reaches the constructor as one string, parenthesised note included.
        // Nothing here splits, trims or parses it.
        ports[3231] = PortEntry(3231, "vidigo", "tcp", "VidiGo communication (previous was: Delta Solutions Direct)")
        ports[3231] = PortEntry(3231, "vidigo", "udp", "VidiGo communication (previous was: Delta Solutions Direct)")

        // Keys are Integer objects. A Java caller that looks up with a long, as in get(3232L),
        // boxes to Long, which never equals an Integer, so the lookup returns null. Lookups have
        // to use int values.
        ports[3232] = PortEntry(3232, "mdtp", "tcp", "MDT port")
        ports[3232] = PortEntry(3232, "mdtp", "udp", "MDT port")

        ports[3233] = PortEntry(3233, "whisker", "tcp", "WhiskerControl main port")
        ports[3233] = PortEntry(3233, "whisker", "udp", "WhiskerControl main port")

        ports[3234] = PortEntry(3234, "alchemy", "tcp", "Alchemy Server")
        ports[3234] = PortEntry(3234, "alchemy", "udp", "Alchemy Server")

        // The two descriptions differ only in the case of one letter. Because the udp statement
        // runs last, a lookup of 3235 returns the description 'MDAP Port' with a capital P.
        ports[3235] = PortEntry(3235, "mdap-port", "tcp", "MDAP port")
        ports[3235] = PortEntry(3235, "mdap-port", "udp", "MDAP Port")

        ports[3236] = PortEntry(3236, "apparenet-ts", "tcp", "appareNet Test Server")
        ports[3236] = PortEntry(3236, "apparenet-ts", "udp", "appareNet Test Server")

        // Ports 3236 to 3239 share a name prefix, but map keys are exact integers. Each port is
        // stored and looked up on its own, and the map does no range or prefix grouping.
        ports[3237] = PortEntry(3237, "apparenet-tps", "tcp", "appareNet Test Packet Sequencer")
        ports[3237] = PortEntry(3237, "apparenet-tps", "udp", "appareNet Test Packet Sequencer")

        ports[3238] = PortEntry(3238, "apparenet-as", "tcp", "appareNet Analysis Server")
        ports[3238] = PortEntry(3238, "apparenet-as", "udp", "appareNet Analysis Server")

        ports[3239] = PortEntry(3239, "apparenet-ui", "tcp", "appareNet User Interface")
        ports[3239] = PortEntry(3239, "apparenet-ui", "udp", "appareNet User Interface")

        // Iterating ports later does not follow the order of these statements. HashMap iteration
        // order comes from hashing and table size, not from insertion, so a caller that needs
        // ascending ports has to sort the keys itself.
        ports[3240] = PortEntry(3240, "triomotion", "tcp", "Trio Motion Control Port")
        ports[3240] = PortEntry(3240, "triomotion", "udp", "Trio Motion Control Port")

        ports[3241] = PortEntry(3241, "sysorb", "tcp", "SysOrb Monitoring Server")
        ports[3241] = PortEntry(3241, "sysorb", "udp", "SysOrb Monitoring Server")

        // populate overwrites rather than merges. A caller that held its own value under 3242
        // before the call loses it at this line, and the map keeps no copy of the old value.
        ports[3242] = PortEntry(3242, "sdp-id-port", "tcp", "Session Description ID")
        ports[3242] = PortEntry(3242, "sdp-id-port", "udp", "Session Description ID")

        ports[3243] = PortEntry(3243, "timelot", "tcp", "Timelot Port")
        ports[3243] = PortEntry(3243, "timelot", "udp", "Timelot Port")

        ports[3244] = PortEntry(3244, "onesaf", "tcp", "OneSAF")
        ports[3244] = PortEntry(3244, "onesaf", "udp", "OneSAF")

        ports[3245] = PortEntry(3245, "vieo-fe", "tcp", "VIEO Fabric Executive")
        ports[3245] = PortEntry(3245, "vieo-fe", "udp", "VIEO Fabric Executive")

        ports[3246] = PortEntry(3246, "dvt-system", "tcp", "DVT SYSTEM PORT")
        // A put on a key that is already present replaces the value without changing the map's
        // size, so the second statement of a pair can never trigger a resize.
        ports[3246] = PortEntry(3246, "dvt-system", "udp", "DVT SYSTEM PORT")

        ports[3247] = PortEntry(3247, "dvt-data", "tcp", "DVT DATA LINK")
        ports[3247] = PortEntry(3247, "dvt-data", "udp", "DVT DATA LINK")

        ports[3248] = PortEntry(3248, "procos-lm", "tcp", "PROCOS LM")
        ports[3248] = PortEntry(3248, "procos-lm", "udp", "PROCOS LM")

        // A lookup of a port this block never writes falls back to whatever the caller supplies,
        // such as the default in getOrDefault. A port written here never yields that default, even
        // when its kept record has a null name.
        ports[3249] = PortEntry(3249, "ssp", "tcp", "State Sync Protocol")
        ports[3249] = PortEntry(3249, "ssp", "udp", "State Sync Protocol")

        ports[3250] = PortEntry(3250, "hicp", "tcp", "HMS hicp port")
        ports[3250] = PortEntry(3250, "hicp", "udp", "HMS hicp port")

        ports[3251] = PortEntry(3251, "sysscanner", "tcp", "Sys Scanner")
        ports[3251] = PortEntry(3251, "sysscanner", "udp", "Sys Scanner")

        ports[3252] = PortEntry(3252, "dhe", "tcp", "DHE port")
        ports[3252] = PortEntry(3252, "dhe", "udp", "DHE port")

        ports[3253] = PortEntry(3253, "pda-data", "tcp", "PDA Data")
        ports[3253] = PortEntry(3253, "pda-data", "udp", "PDA Data")

        ports[3254] = PortEntry(3254, "pda-sys", "tcp", "PDA System")
        ports[3254] = PortEntry(3254, "pda-sys", "udp", "PDA System")

        ports[3255] = PortEntry(3255, "semaphore", "tcp", "Semaphore Connection Port")
        ports[3255] = PortEntry(3255, "semaphore", "udp", "Semaphore Connection Port")

        // Keys rise through the file, but HashMap does not rely on that. Order matters only among
        // statements that write the same port.
        ports[3256] = PortEntry(3256, "cpqrpm-agent", "tcp", "Compaq RPM Agent Port")
        ports[3256] = PortEntry(3256, "cpqrpm-agent", "udp", "Compaq RPM Agent Port")

        ports[3257] = PortEntry(3257, "cpqrpm-server", "tcp", "Compaq RPM Server Port")
        ports[3257] = PortEntry(3257, "cpqrpm-server", "udp", "Compaq RPM Server Port")

        ports[3258] = PortEntry(3258, "ivecon-port", "tcp", "Ivecon Server Port")
        ports[3258] = PortEntry(3258, "ivecon-port", "udp", "Ivecon Server Port")

        ports[3259] = PortEntry(3259, "epncdp2", "tcp", "Epson Network Common Devi")
        ports[3259] = PortEntry(3259, "epncdp2", "udp", "Epson Network Common Devi")

        // Both statements for 3260 carry the same name and description, so the kept record differs
        // from the discarded one only in its third argument, 'udp'.
        ports[3260] = PortEntry(3260, "iscsi-target", "tcp", "iSCSI port")
        ports[3260] = PortEntry(3260, "iscsi-target", "udp", "iSCSI port")

        ports[3261] = PortEntry(3261, "winshadow", "tcp", "winShadow")
        ports[3261] = PortEntry(3261, "winshadow", "udp", "winShadow")

        ports[3262] = PortEntry(3262, "necp", "tcp", "NECP")
        ports[3262] = PortEntry(3262, "necp", "udp", "NECP")

        ports[3263] = PortEntry(3263, "ecolor-imager", "tcp", "E-Color Enterprise Imager")
        ports[3263] = PortEntry(3263, "ecolor-imager", "udp", "E-Color Enterprise Imager")

        ports[3264] = PortEntry(3264, "ccmail", "tcp", "cc:mail/lotus")
        ports[3264] = PortEntry(3264, "ccmail", "udp", "cc:mail/lotus")

        ports[3265] = PortEntry(3265, "altav-tunnel", "tcp", "Altav Tunnel")
        ports[3265] = PortEntry(3265, "altav-tunnel", "udp", "Altav Tunnel")

        ports[3266] = PortEntry(3266, "ns-cfg-server", "tcp", "NS CFG Server")
        ports[3266] = PortEntry(3266, "ns-cfg-server", "udp", "NS CFG Server")

        ports[3267] = PortEntry(3267, "ibm-dial-out", "tcp", "IBM Dial Out")
        ports[3267] = PortEntry(3267, "ibm-dial-out", "udp", "IBM Dial Out")

        // 3268 and 3269 have distinct keys, so both records are kept. Only statements that share a
        // key compete, however similar their text.
        ports[3268] = PortEntry(3268, "msft-gc", "tcp", "Microsoft Global Catalog")
        ports[3268] = PortEntry(3268, "msft-gc", "udp", "Microsoft Global Catalog")

        ports[3269] = PortEntry(3269, "msft-gc-ssl", "tcp", "Microsoft Global Catalog with LDAP/SSL")
        ports[3269] = PortEntry(3269, "msft-gc-ssl", "udp", "Microsoft Global Catalog with LDAP/SSL")

        ports[3270] = PortEntry(3270, "verismart", "tcp", "Verismart")
        ports[3270] = PortEntry(3270, "verismart", "udp", "Verismart")

        ports[3271] = PortEntry(3271, "csoft-prev", "tcp", "CSoft Prev Port")
        ports[3271] = PortEntry(3271, "csoft-prev", "udp", "CSoft Prev Port")

        ports[3272] = PortEntry(3272, "user-manager", "tcp", "Fujitsu User Manager")
        ports[3272] = PortEntry(3272, "user-manager", "udp", "Fujitsu User Manager")

        ports[3273] = PortEntry(3273, "sxmp", "tcp", "Simple Extensible Multiplexed Protocol")
        ports[3273] = PortEntry(3273, "sxmp", "udp", "Simple Extensible Multiplexed Protocol")

        ports[3274] = PortEntry(3274, "ordinox-server", "tcp", "Ordinox Server")
        ports[3274] = PortEntry(3274, "ordinox-server", "udp", "Ordinox Server")

        ports[3275] = PortEntry(3275, "samd", "tcp", "SAMD")
        ports[3275] = PortEntry(3275, "samd", "udp", "SAMD")

        ports[3276] = PortEntry(3276, "maxim-asics", "tcp", "Maxim ASICs")
        ports[3276] = PortEntry(3276, "maxim-asics", "udp", "Maxim ASICs")

        ports[3277] = PortEntry(3277, "awg-proxy", "tcp", "AWG Proxy")
        ports[3277] = PortEntry(3277, "awg-proxy", "udp", "AWG Proxy")

        ports[3278] = PortEntry(3278, "lkcmserver", "tcp", "LKCM Server")
        ports[3278] = PortEntry(3278, "lkcmserver", "udp", "LKCM Server")

        ports[3279] = PortEntry(3279, "admind", "tcp", "admind")
        ports[3279] = PortEntry(3279, "admind", "udp", "admind")

        ports[3280] = PortEntry(3280, "vs-server", "tcp", "VS Server")
        ports[3280] = PortEntry(3280, "vs-server", "udp", "VS Server")

        ports[3281] = PortEntry(3281, "sysopt", "tcp", "SYSOPT")
        ports[3281] = PortEntry(3281, "sysopt", "udp", "SYSOPT")

        ports[3282] = PortEntry(3282, "datusorb", "tcp", "Datusorb")
        ports[3282] = PortEntry(3282, "datusorb", "udp", "Datusorb")

        // The name argument here contains spaces and parentheses. This code applies no format rule
        // to names, so they are arbitrary strings, not single tokens.
        ports[3283] = PortEntry(3283, "Apple Remote Desktop (Net Assistant)", "tcp", "Net Assistant")
        ports[3283] = PortEntry(3283, "Apple Remote Desktop (Net Assistant)", "udp", "Net Assistant")

        // Names that begin with a digit, as here and at 3446, are ordinary strings to both the
        // constructor call and the map.
        ports[3284] = PortEntry(3284, "4talk", "tcp", "4Talk")
        ports[3284] = PortEntry(3284, "4talk", "udp", "4Talk")

        ports[3285] = PortEntry(3285, "plato", "tcp", "Plato")
        ports[3285] = PortEntry(3285, "plato", "udp", "Plato")

        ports[3286] = PortEntry(3286, "e-net", "tcp", "E-Net")
        ports[3286] = PortEntry(3286, "e-net", "udp", "E-Net")

        ports[3287] = PortEntry(3287, "directvdata", "tcp", "DIRECTVDATA")
        ports[3287] = PortEntry(3287, "directvdata", "udp", "DIRECTVDATA")

        ports[3288] = PortEntry(3288, "cops", "tcp", "COPS")
        ports[3288] = PortEntry(3288, "cops", "udp", "COPS")

        ports[3289] = PortEntry(3289, "enpc", "tcp", "ENPC")
        ports[3289] = PortEntry(3289, "enpc", "udp", "ENPC")

        ports[3290] = PortEntry(3290, "caps-lm", "tcp", "CAPS LOGISTICS TOOLKIT - LM")
        ports[3290] = PortEntry(3290, "caps-lm", "udp", "CAPS LOGISTICS TOOLKIT - LM")

        ports[3291] = PortEntry(3291, "sah-lm", "tcp", "S A Holditch & Associates - LM")
        ports[3291] = PortEntry(3291, "sah-lm", "udp", "S A Holditch & Associates - LM")

        ports[3292] = PortEntry(3292, "cart-o-rama", "tcp", "Cart O Rama")
        ports[3292] = PortEntry(3292, "cart-o-rama", "udp", "Cart O Rama")

        ports[3293] = PortEntry(3293, "fg-fps", "tcp", "fg-fps")
        ports[3293] = PortEntry(3293, "fg-fps", "udp", "fg-fps")

        ports[3294] = PortEntry(3294, "fg-gip", "tcp", "fg-gip")
        ports[3294] = PortEntry(3294, "fg-gip", "udp", "fg-gip")

        ports[3295] = PortEntry(3295, "dyniplookup", "tcp", "Dynamic IP Lookup")
        ports[3295] = PortEntry(3295, "dyniplookup", "udp", "Dynamic IP Lookup")

        ports[3296] = PortEntry(3296, "rib-slm", "tcp", "Rib License Manager")
        ports[3296] = PortEntry(3296, "rib-slm", "udp", "Rib License Manager")

        ports[3297] = PortEntry(3297, "cytel-lm", "tcp", "Cytel License Manager")
        ports[3297] = PortEntry(3297, "cytel-lm", "udp", "Cytel License Manager")

        ports[3298] = PortEntry(3298, "deskview", "tcp", "DeskView")
        ports[3298] = PortEntry(3298, "deskview", "udp", "DeskView")

        ports[3299] = PortEntry(3299, "pdrncs", "tcp", "pdrncs")
        ports[3299] = PortEntry(3299, "pdrncs", "udp", "pdrncs")

        // The tcp statement names the port, but the udp statement after it passes null as the
        // name. After populate, ports[3300] holds a record with a null name and the description
        // 'Reserved', so code that reads the name for 3300 must handle null.
        ports[3300] = PortEntry(3300, "ceph", "tcp", "Ceph monitor")
        ports[3300] = PortEntry(3300, null, "udp", "Reserved")

        ports[3301] = PortEntry(3301, "tarantool", "tcp", "Tarantool in-memory computing platform")
        ports[3301] = PortEntry(3301, "tarantool", "udp", "Tarantool in-memory computing platform")

        ports[3302] = PortEntry(3302, "mcs-fastmail", "tcp", "MCS Fastmail")
        ports[3302] = PortEntry(3302, "mcs-fastmail", "udp", "MCS Fastmail")

        ports[3303] = PortEntry(3303, "opsession-clnt", "tcp", "OP Session Client")
        ports[3303] = PortEntry(3303, "opsession-clnt", "udp", "OP Session Client")

        ports[3304] = PortEntry(3304, "opsession-srvr", "tcp", "OP Session Server")
        ports[3304] = PortEntry(3304, "opsession-srvr", "udp", "OP Session Server")

        ports[3305] = PortEntry(3305, "odette-ftp", "tcp", "ODETTE-FTP")
        ports[3305] = PortEntry(3305, "odette-ftp", "udp", "ODETTE-FTP")

        // Nothing here checks that a key lies in the 0–65535 port range. Every value in this block
        // does, but the Int key type would accept any integer.
        ports[3306] = PortEntry(3306, "mysql", "tcp", "MySQL")
        ports[3306] = PortEntry(3306, "mysql", "udp", "MySQL")

        ports[3307] = PortEntry(3307, "opsession-prxy", "tcp", "OP Session Proxy")
        ports[3307] = PortEntry(3307, "opsession-prxy", "udp", "OP Session Proxy")

        ports[3308] = PortEntry(3308, "tns-server", "tcp", "TNS Server")
        ports[3308] = PortEntry(3308, "tns-server", "udp", "TNS Server")

        ports[3309] = PortEntry(3309, "tns-adv", "tcp", "TNS ADV")
        ports[3309] = PortEntry(3309, "tns-adv", "udp", "TNS ADV")

        ports[3310] = PortEntry(3310, "dyna-access", "tcp", "Dyna Access")
        ports[3310] = PortEntry(3310, "dyna-access", "udp", "Dyna Access")

        ports[3311] = PortEntry(3311, "mcns-tel-ret", "tcp", "MCNS Tel Ret")
        ports[3311] = PortEntry(3311, "mcns-tel-ret", "udp", "MCNS Tel Ret")

        ports[3312] = PortEntry(3312, "appman-server", "tcp", "Application Management Server")
        ports[3312] = PortEntry(3312, "appman-server", "udp", "Application Management Server")

        ports[3313] = PortEntry(3313, "uorb", "tcp", "Unify Object Broker")
        ports[3313] = PortEntry(3313, "uorb", "udp", "Unify Object Broker")

        ports[3314] = PortEntry(3314, "uohost", "tcp", "Unify Object Host")
        ports[3314] = PortEntry(3314, "uohost", "udp", "Unify Object Host")

        ports[3315] = PortEntry(3315, "cdid", "tcp", "CDID")
        ports[3315] = PortEntry(3315, "cdid", "udp", "CDID")

        ports[3316] = PortEntry(3316, "aicc-cmi", "tcp", "AICC/CMI")
        ports[3316] = PortEntry(3316, "aicc-cmi", "udp", "AICC/CMI")

        ports[3317] = PortEntry(3317, "vsaiport", "tcp", "VSAI PORT")
        ports[3317] = PortEntry(3317, "vsaiport", "udp", "VSAI PORT")

        ports[3318] = PortEntry(3318, "ssrip", "tcp", "Swith to Swith Routing Information Protocol")
        ports[3318] = PortEntry(3318, "ssrip", "udp", "Swith to Swith Routing Information Protocol")

        ports[3319] = PortEntry(3319, "sdt-lmd", "tcp", "SDT License Manager")
        ports[3319] = PortEntry(3319, "sdt-lmd", "udp", "SDT License Manager")

        ports[3320] = PortEntry(3320, "officelink2000", "tcp", "Office Link 2000")
        ports[3320] = PortEntry(3320, "officelink2000", "udp", "Office Link 2000")

        // After 3321 the next key written is 3326, and no statement writes 3322 to 3325. get(3322)
        // returns null on a fresh map, or whatever value the caller had stored under that key
        // before populate.
        ports[3321] = PortEntry(3321, "vnsstr", "tcp", "VNSSTR")
        ports[3321] = PortEntry(3321, "vnsstr", "udp", "VNSSTR")

        ports[3326] = PortEntry(3326, "sftu", "tcp", "SFTU")
        ports[3326] = PortEntry(3326, "sftu", "udp", "SFTU")

        ports[3327] = PortEntry(3327, "bbars", "tcp", "BBARS")
        ports[3327] = PortEntry(3327, "bbars", "udp", "BBARS")

        ports[3328] = PortEntry(3328, "egptlm", "tcp", "Eaglepoint License Manager")
        ports[3328] = PortEntry(3328, "egptlm", "udp", "Eaglepoint License Manager")

        ports[3329] = PortEntry(3329, "hp-device-disc", "tcp", "HP Device Disc")
        ports[3329] = PortEntry(3329, "hp-device-disc", "udp", "HP Device Disc")

        ports[3330] = PortEntry(3330, "mcs-calypsoicf", "tcp", "MCS Calypso ICF")
        ports[3330] = PortEntry(3330, "mcs-calypsoicf", "udp", "MCS Calypso ICF")

        ports[3331] = PortEntry(3331, "mcs-messaging", "tcp", "MCS Messaging")
        ports[3331] = PortEntry(3331, "mcs-messaging", "udp", "MCS Messaging")

        ports[3332] = PortEntry(3332, "mcs-mailsvr", "tcp", "MCS Mail Server")
        ports[3332] = PortEntry(3332, "mcs-mailsvr", "udp", "MCS Mail Server")

        ports[3333] = PortEntry(3333, "dec-notes", "tcp", "DEC Notes")
        ports[3333] = PortEntry(3333, "dec-notes", "udp", "DEC Notes")

        ports[3334] = PortEntry(3334, "directv-web", "tcp", "Direct TV Webcasting")
        ports[3334] = PortEntry(3334, "directv-web", "udp", "Direct TV Webcasting")

        ports[3335] = PortEntry(3335, "directv-soft", "tcp", "Direct TV Software Updates")
        ports[3335] = PortEntry(3335, "directv-soft", "udp", "Direct TV Software Updates")

        ports[3336] = PortEntry(3336, "directv-tick", "tcp", "Direct TV Tickers")
        ports[3336] = PortEntry(3336, "directv-tick", "udp", "Direct TV Tickers")

        ports[3337] = PortEntry(3337, "directv-catlg", "tcp", "Direct TV Data Catalog")
        ports[3337] = PortEntry(3337, "directv-catlg", "udp", "Direct TV Data Catalog")

        ports[3338] = PortEntry(3338, "anet-b", "tcp", "OMF data b")
        ports[3338] = PortEntry(3338, "anet-b", "udp", "OMF data b")

        ports[3339] = PortEntry(3339, "anet-l", "tcp", "OMF data l")
        ports[3339] = PortEntry(3339, "anet-l", "udp", "OMF data l")

        ports[3340] = PortEntry(3340, "anet-m", "tcp", "OMF data m")
        ports[3340] = PortEntry(3340, "anet-m", "udp", "OMF data m")

        ports[3341] = PortEntry(3341, "anet-h", "tcp", "OMF data h")
        ports[3341] = PortEntry(3341, "anet-h", "udp", "OMF data h")

        ports[3342] = PortEntry(3342, "webtie", "tcp", "WebTIE")
        ports[3342] = PortEntry(3342, "webtie", "udp", "WebTIE")

        ports[3343] = PortEntry(3343, "ms-cluster-net", "tcp", "MS Cluster Net")
        ports[3343] = PortEntry(3343, "ms-cluster-net", "udp", "MS Cluster Net")

        ports[3344] = PortEntry(3344, "bnt-manager", "tcp", "BNT Manager")
        ports[3344] = PortEntry(3344, "bnt-manager", "udp", "BNT Manager")

        ports[3345] = PortEntry(3345, "influence", "tcp", "Influence")
        ports[3345] = PortEntry(3345, "influence", "udp", "Influence")

        ports[3346] = PortEntry(3346, "trnsprntproxy", "tcp", "Trnsprnt Proxy")
        ports[3346] = PortEntry(3346, "trnsprntproxy", "udp", "Trnsprnt Proxy")

        ports[3347] = PortEntry(3347, "phoenix-rpc", "tcp", "Phoenix RPC")
        ports[3347] = PortEntry(3347, "phoenix-rpc", "udp", "Phoenix RPC")

        ports[3348] = PortEntry(3348, "pangolin-laser", "tcp", "Pangolin Laser")
        ports[3348] = PortEntry(3348, "pangolin-laser", "udp", "Pangolin Laser")

        ports[3349] = PortEntry(3349, "chevinservices", "tcp", "Chevin Services")
        ports[3349] = PortEntry(3349, "chevinservices", "udp", "Chevin Services")

        ports[3350] = PortEntry(3350, "findviatv", "tcp", "FINDVIATV")
        ports[3350] = PortEntry(3350, "findviatv", "udp", "FINDVIATV")

        ports[3351] = PortEntry(3351, "btrieve", "tcp", "Btrieve port")
        ports[3351] = PortEntry(3351, "btrieve", "udp", "Btrieve port")

        ports[3352] = PortEntry(3352, "ssql", "tcp", "Scalable SQL")
        ports[3352] = PortEntry(3352, "ssql", "udp", "Scalable SQL")

        ports[3353] = PortEntry(3353, "fatpipe", "tcp", "FATPIPE")
        ports[3353] = PortEntry(3353, "fatpipe", "udp", "FATPIPE")

        ports[3354] = PortEntry(3354, "suitjd", "tcp", "SUITJD")
        ports[3354] = PortEntry(3354, "suitjd", "udp", "SUITJD")

        ports[3355] = PortEntry(3355, "ordinox-dbase", "tcp", "Ordinox Dbase")
        ports[3355] = PortEntry(3355, "ordinox-dbase", "udp", "Ordinox Dbase")

        ports[3356] = PortEntry(3356, "upnotifyps", "tcp", "UPNOTIFYPS")
        ports[3356] = PortEntry(3356, "upnotifyps", "udp", "UPNOTIFYPS")

        ports[3357] = PortEntry(3357, "adtech-test", "tcp", "Adtech Test IP")
        ports[3357] = PortEntry(3357, "adtech-test", "udp", "Adtech Test IP")

        ports[3358] = PortEntry(3358, "mpsysrmsvr", "tcp", "Mp Sys Rmsvr")
        ports[3358] = PortEntry(3358, "mpsysrmsvr", "udp", "Mp Sys Rmsvr")

        ports[3359] = PortEntry(3359, "wg-netforce", "tcp", "WG NetForce")
        ports[3359] = PortEntry(3359, "wg-netforce", "udp", "WG NetForce")

        ports[3360] = PortEntry(3360, "kv-server", "tcp", "KV Server")
        ports[3360] = PortEntry(3360, "kv-server", "udp", "KV Server")

        ports[3361] = PortEntry(3361, "kv-agent", "tcp", "KV Agent")
        ports[3361] = PortEntry(3361, "kv-agent", "udp", "KV Agent")

        ports[3362] = PortEntry(3362, "dj-ilm", "tcp", "DJ ILM")
        ports[3362] = PortEntry(3362, "dj-ilm", "udp", "DJ ILM")

        ports[3363] = PortEntry(3363, "nati-vi-server", "tcp", "NATI Vi Server")
        ports[3363] = PortEntry(3363, "nati-vi-server", "udp", "NATI Vi Server")

        ports[3364] = PortEntry(3364, "creativeserver", "tcp", "Creative Server")
        ports[3364] = PortEntry(3364, "creativeserver", "udp", "Creative Server")

        ports[3365] = PortEntry(3365, "contentserver", "tcp", "Content Server")
        ports[3365] = PortEntry(3365, "contentserver", "udp", "Content Server")

        // After 3366 the statements resume at 3372, so keys 3367 to 3371 are never written. As
        // with 3322–3325, anything the caller had stored under them survives and containsKey(3367)
        // stays false on a fresh map.
        ports[3366] = PortEntry(3366, "creativepartnr", "tcp", "Creative Partner")
        ports[3366] = PortEntry(3366, "creativepartnr", "udp", "Creative Partner")

        ports[3372] = PortEntry(3372, "tip2", "tcp", "TIP 2")
        ports[3372] = PortEntry(3372, "tip2", "udp", "TIP 2")

        ports[3373] = PortEntry(3373, "lavenir-lm", "tcp", "Lavenir License Manager")
        ports[3373] = PortEntry(3373, "lavenir-lm", "udp", "Lavenir License Manager")

        ports[3374] = PortEntry(3374, "cluster-disc", "tcp", "Cluster Disc")
        ports[3374] = PortEntry(3374, "cluster-disc", "udp", "Cluster Disc")

        ports[3375] = PortEntry(3375, "vsnm-agent", "tcp", "VSNM Agent")
        ports[3375] = PortEntry(3375, "vsnm-agent", "udp", "VSNM Agent")

        ports[3376] = PortEntry(3376, "cdbroker", "tcp", "CD Broker")
        ports[3376] = PortEntry(3376, "cdbroker", "udp", "CD Broker")

        ports[3377] = PortEntry(3377, "cogsys-lm", "tcp", "Cogsys Network License Manager")
        ports[3377] = PortEntry(3377, "cogsys-lm", "udp", "Cogsys Network License Manager")

        ports[3378] = PortEntry(3378, "wsicopy", "tcp", "WSICOPY")
        ports[3378] = PortEntry(3378, "wsicopy", "udp", "WSICOPY")

        ports[3379] = PortEntry(3379, "socorfs", "tcp", "SOCORFS")
        ports[3379] = PortEntry(3379, "socorfs", "udp", "SOCORFS")

        ports[3380] = PortEntry(3380, "sns-channels", "tcp", "SNS Channels")
        ports[3380] = PortEntry(3380, "sns-channels", "udp", "SNS Channels")

        ports[3381] = PortEntry(3381, "geneous", "tcp", "Geneous")
        ports[3381] = PortEntry(3381, "geneous", "udp", "Geneous")

        ports[3382] = PortEntry(3382, "fujitsu-neat", "tcp", "Fujitsu Network Enhanced Antitheft function")
        ports[3382] = PortEntry(3382, "fujitsu-neat", "udp", "Fujitsu Network Enhanced Antitheft function")

        ports[3383] = PortEntry(3383, "esp-lm", "tcp", "Enterprise Software Products License Manager")
        ports[3383] = PortEntry(3383, "esp-lm", "udp", "Enterprise Software Products License Manager")

        // The tcp and udp descriptions differ for 3384. The udp statement runs last, so the kept
        // record's description is 'Hardware Management', and 'Cluster Management Services' cannot
        // be reached through the map.
        ports[3384] = PortEntry(3384, "hp-clic", "tcp", "Cluster Management Services")
        ports[3384] = PortEntry(3384, "hp-clic", "udp", "Hardware Management")

        ports[3385] = PortEntry(3385, "qnxnetman", "tcp", "qnxnetman")
        ports[3385] = PortEntry(3385, "qnxnetman", "udp", "qnxnetman")

        // The names differ by protocol here, 'gprs-data' for tcp and 'gprs-sig' for udp. Only the
        // second is kept, so ports[3386] reports the name 'gprs-sig'.
        ports[3386] = PortEntry(3386, "gprs-data", "tcp", "GPRS Data")
        ports[3386] = PortEntry(3386, "gprs-sig", "udp", "GPRS SIG")

        ports[3387] = PortEntry(3387, "backroomnet", "tcp", "Back Room Net")
        ports[3387] = PortEntry(3387, "backroomnet", "udp", "Back Room Net")

        ports[3388] = PortEntry(3388, "cbserver", "tcp", "CB Server")
        ports[3388] = PortEntry(3388, "cbserver", "udp", "CB Server")

        // For 3389, the first put finds no key, inserts it and returns null. The second put finds
        // that key, returns the tcp record and stores the udp one in its place, leaving the size
        // as it was after the first.
        ports[3389] = PortEntry(3389, "ms-wbt-server", "tcp", "MS WBT Server")
        ports[3389] = PortEntry(3389, "ms-wbt-server", "udp", "MS WBT Server")

        ports[3390] = PortEntry(3390, "dsc", "tcp", "Distributed Service Coordinator")
        ports[3390] = PortEntry(3390, "dsc", "udp", "Distributed Service Coordinator")

        ports[3391] = PortEntry(3391, "savant", "tcp", "SAVANT")
        ports[3391] = PortEntry(3391, "savant", "udp", "SAVANT")

        ports[3392] = PortEntry(3392, "efi-lm", "tcp", "EFI License Management")
        ports[3392] = PortEntry(3392, "efi-lm", "udp", "EFI License Management")

        ports[3393] = PortEntry(3393, "d2k-tapestry1", "tcp", "D2K Tapestry Client to Server")
        ports[3393] = PortEntry(3393, "d2k-tapestry1", "udp", "D2K Tapestry Client to Server")

        ports[3394] = PortEntry(3394, "d2k-tapestry2", "tcp", "D2K Tapestry Server to Server")
        ports[3394] = PortEntry(3394, "d2k-tapestry2", "udp", "D2K Tapestry Server to Server")

        ports[3395] = PortEntry(3395, "dyna-lm", "tcp", "Dyna License Manager (Elam)")
        ports[3395] = PortEntry(3395, "dyna-lm", "udp", "Dyna License Manager (Elam)")

        // Four statements share key 3396 and alternate between a hyphen and an underscore spelling
        // of the name. The map holds only the last, with name 'printer_agent' and protocol 'udp'.
        // Both spellings cannot sit under one integer key, and three of the four objects built
        // here are dropped.
        ports[3396] = PortEntry(3396, "printer-agent", "tcp", "Printer Agent")
        ports[3396] = PortEntry(3396, "printer_agent", "tcp", "Printer Agent")
        ports[3396] = PortEntry(3396, "printer-agent", "udp", "Printer Agent")
        ports[3396] = PortEntry(3396, "printer_agent", "udp", "Printer Agent")

        ports[3397] = PortEntry(3397, "cloanto-lm", "tcp", "Cloanto License Manager")
        ports[3397] = PortEntry(3397, "cloanto-lm", "udp", "Cloanto License Manager")

        ports[3398] = PortEntry(3398, "mercantile", "tcp", "Mercantile")
        ports[3398] = PortEntry(3398, "mercantile", "udp", "Mercantile")

        ports[3399] = PortEntry(3399, "csms", "tcp", "CSMS")
        ports[3399] = PortEntry(3399, "csms", "udp", "CSMS")

        ports[3400] = PortEntry(3400, "csms2", "tcp", "CSMS2")
        ports[3400] = PortEntry(3400, "csms2", "udp", "CSMS2")

        ports[3401] = PortEntry(3401, "filecast", "tcp", "filecast")
        ports[3401] = PortEntry(3401, "filecast", "udp", "filecast")

        ports[3402] = PortEntry(3402, "fxaengine-net", "tcp", "FXa Engine Network Port")
        ports[3402] = PortEntry(3402, "fxaengine-net", "udp", "FXa Engine Network Port")

        // This single statement passes null for both name and protocol, so the constructor's
        // second and third parameters accept null. ports[3403] ends with the description
        // 'De-registered' and no name or protocol.
        ports[3403] = PortEntry(3403, null, null, "De-registered")

        // This has the same shape as 3403, with the description 'Removed'. The key is present, so
        // containsKey(3404) is true even though the record names no service and no protocol.
        ports[3404] = PortEntry(3404, null, null, "Removed")

        ports[3405] = PortEntry(3405, "nokia-ann-ch1", "tcp", "Nokia Announcement ch 1")
        ports[3405] = PortEntry(3405, "nokia-ann-ch1", "udp", "Nokia Announcement ch 1")

        ports[3406] = PortEntry(3406, "nokia-ann-ch2", "tcp", "Nokia Announcement ch 2")
        ports[3406] = PortEntry(3406, "nokia-ann-ch2", "udp", "Nokia Announcement ch 2")

        ports[3407] = PortEntry(3407, "ldap-admin", "tcp", "LDAP admin server port")
        ports[3407] = PortEntry(3407, "ldap-admin", "udp", "LDAP admin server port")

        // The name mixes upper and lower case and is stored exactly as written. Kotlin String
        // equality is case-sensitive, so comparing it against an all-lower-case form would not
        // match.
        ports[3408] = PortEntry(3408, "BESApi", "tcp", "BES Api Port")
        ports[3408] = PortEntry(3408, "BESApi", "udp", "BES Api Port")

        ports[3409] = PortEntry(3409, "networklens", "tcp", "NetworkLens Event Port")
        ports[3409] = PortEntry(3409, "networklens", "udp", "NetworkLens Event Port")

        ports[3410] = PortEntry(3410, "networklenss", "tcp", "NetworkLens SSL Event")
        ports[3410] = PortEntry(3410, "networklenss", "udp", "NetworkLens SSL Event")

        ports[3411] = PortEntry(3411, "biolink-auth", "tcp", "BioLink Authenteon server")
        ports[3411] = PortEntry(3411, "biolink-auth", "udp", "BioLink Authenteon server")

        ports[3412] = PortEntry(3412, "xmlblaster", "tcp", "xmlBlaster")
        ports[3412] = PortEntry(3412, "xmlblaster", "udp", "xmlBlaster")

        ports[3413] = PortEntry(3413, "svnet", "tcp", "SpecView Networking")
        ports[3413] = PortEntry(3413, "svnet", "udp", "SpecView Networking")

        // Every argument in this pair is a non-null literal. Code that reads fields can count on a
        // non-null name only for keys whose kept record has one. In this block the kept name is
        // null for 3300, 3403, 3404, 3546, 3566, 3693 and 3694.
        ports[3414] = PortEntry(3414, "wip-port", "tcp", "BroadCloud WIP Port")
        ports[3414] = PortEntry(3414, "wip-port", "udp", "BroadCloud WIP Port")

        ports[3415] = PortEntry(3415, "bcinameservice", "tcp", "BCI Name Service")
        ports[3415] = PortEntry(3415, "bcinameservice", "udp", "BCI Name Service")

        ports[3416] = PortEntry(3416, "commandport", "tcp", "AirMobile IS Command Port")
        ports[3416] = PortEntry(3416, "commandport", "udp", "AirMobile IS Command Port")

        ports[3417] = PortEntry(3417, "csvr", "tcp", "ConServR file translation")
        ports[3417] = PortEntry(3417, "csvr", "udp", "ConServR file translation")

        ports[3418] = PortEntry(3418, "rnmap", "tcp", "Remote nmap")
        ports[3418] = PortEntry(3418, "rnmap", "udp", "Remote nmap")

        // The udp description capitalises its first two letters, unlike the tcp one. It runs
        // second, so that spelling is the one stored for 3419.
        ports[3419] = PortEntry(3419, "softaudit", "tcp", "Isogon SoftAudit")
        ports[3419] = PortEntry(3419, "softaudit", "udp", "ISogon SoftAudit")

        ports[3420] = PortEntry(3420, "ifcp-port", "tcp", "iFCP User Port")
        ports[3420] = PortEntry(3420, "ifcp-port", "udp", "iFCP User Port")

        ports[3421] = PortEntry(3421, "bmap", "tcp", "Bull Apprise portmapper")
        ports[3421] = PortEntry(3421, "bmap", "udp", "Bull Apprise portmapper")

        ports[3422] = PortEntry(3422, "rusb-sys-port", "tcp", "Remote USB System Port")
        ports[3422] = PortEntry(3422, "rusb-sys-port", "udp", "Remote USB System Port")

        ports[3423] = PortEntry(3423, "xtrm", "tcp", "xTrade Reliable Messaging")
        ports[3423] = PortEntry(3423, "xtrm", "udp", "xTrade Reliable Messaging")

        ports[3424] = PortEntry(3424, "xtrms", "tcp", "xTrade over TLS/SSL")
        ports[3424] = PortEntry(3424, "xtrms", "udp", "xTrade over TLS/SSL")

        ports[3425] = PortEntry(3425, "agps-port", "tcp", "AGPS Access Port")
        ports[3425] = PortEntry(3425, "agps-port", "udp", "AGPS Access Port")

        ports[3426] = PortEntry(3426, "arkivio", "tcp", "Arkivio Storage Protocol")
        ports[3426] = PortEntry(3426, "arkivio", "udp", "Arkivio Storage Protocol")

        ports[3427] = PortEntry(3427, "websphere-snmp", "tcp", "WebSphere SNMP")
        ports[3427] = PortEntry(3427, "websphere-snmp", "udp", "WebSphere SNMP")

        ports[3428] = PortEntry(3428, "twcss", "tcp", "2Wire CSS")
        ports[3428] = PortEntry(3428, "twcss", "udp", "2Wire CSS")

        ports[3429] = PortEntry(3429, "gcsp", "tcp", "GCSP user port")
        ports[3429] = PortEntry(3429, "gcsp", "udp", "GCSP user port")

        ports[3430] = PortEntry(3430, "ssdispatch", "tcp", "Scott Studios Dispatch")
        ports[3430] = PortEntry(3430, "ssdispatch", "udp", "Scott Studios Dispatch")

        ports[3431] = PortEntry(3431, "ndl-als", "tcp", "Active License Server Port")
        ports[3431] = PortEntry(3431, "ndl-als", "udp", "Active License Server Port")

        // These two statements differ only in protocol. After populate, the map gives no sign that
        // a tcp record for 3432 was ever built.
        ports[3432] = PortEntry(3432, "osdcp", "tcp", "Secure Device Protocol")
        ports[3432] = PortEntry(3432, "osdcp", "udp", "Secure Device Protocol")

        ports[3433] = PortEntry(3433, "opnet-smp", "tcp", "OPNET Service Management Platform")
        ports[3433] = PortEntry(3433, "opnet-smp", "udp", "OPNET Service Management Platform")

        ports[3434] = PortEntry(3434, "opencm", "tcp", "OpenCM Server")
        ports[3434] = PortEntry(3434, "opencm", "udp", "OpenCM Server")

        ports[3435] = PortEntry(3435, "pacom", "tcp", "Pacom Security User Port")
        ports[3435] = PortEntry(3435, "pacom", "udp", "Pacom Security User Port")

        ports[3436] = PortEntry(3436, "gc-config", "tcp", "GuardControl Exchange Protocol")
        ports[3436] = PortEntry(3436, "gc-config", "udp", "GuardControl Exchange Protocol")

        ports[3437] = PortEntry(3437, "autocueds", "tcp", "Autocue Directory Service")
        ports[3437] = PortEntry(3437, "autocueds", "udp", "Autocue Directory Service")

        ports[3438] = PortEntry(3438, "spiral-admin", "tcp", "Spiralcraft Admin")
        ports[3438] = PortEntry(3438, "spiral-admin", "udp", "Spiralcraft Admin")

        ports[3439] = PortEntry(3439, "hri-port", "tcp", "HRI Interface Port")
        ports[3439] = PortEntry(3439, "hri-port", "udp", "HRI Interface Port")

        ports[3440] = PortEntry(3440, "ans-console", "tcp", "Net Steward Mgmt Console")
        ports[3440] = PortEntry(3440, "ans-console", "udp", "Net Steward Mgmt Console")

        ports[3441] = PortEntry(3441, "connect-client", "tcp", "OC Connect Client")
        ports[3441] = PortEntry(3441, "connect-client", "udp", "OC Connect Client")

        ports[3442] = PortEntry(3442, "connect-server", "tcp", "OC Connect Server")
        ports[3442] = PortEntry(3442, "connect-server", "udp", "OC Connect Server")

        ports[3443] = PortEntry(3443, "ov-nnm-websrv", "tcp", "OpenView Network Node Manager WEB Server")
        ports[3443] = PortEntry(3443, "ov-nnm-websrv", "udp", "OpenView Network Node Manager WEB Server")

        ports[3444] = PortEntry(3444, "denali-server", "tcp", "Denali Server")
        ports[3444] = PortEntry(3444, "denali-server", "udp", "Denali Server")

        ports[3445] = PortEntry(3445, "monp", "tcp", "Media Object Network Protocol")
        ports[3445] = PortEntry(3445, "monp", "udp", "Media Object Network Protocol")

        ports[3446] = PortEntry(3446, "3comfaxrpc", "tcp", "3Com FAX RPC port")
        ports[3446] = PortEntry(3446, "3comfaxrpc", "udp", "3Com FAX RPC port")

        ports[3447] = PortEntry(3447, "directnet", "tcp", "DirectNet IM System")
        ports[3447] = PortEntry(3447, "directnet", "udp", "DirectNet IM System")

        ports[3448] = PortEntry(3448, "dnc-port", "tcp", "Discovery and Net Config")
        ports[3448] = PortEntry(3448, "dnc-port", "udp", "Discovery and Net Config")

        ports[3449] = PortEntry(3449, "hotu-chat", "tcp", "HotU Chat")
        ports[3449] = PortEntry(3449, "hotu-chat", "udp", "HotU Chat")

        ports[3450] = PortEntry(3450, "castorproxy", "tcp", "CAStorProxy")
        ports[3450] = PortEntry(3450, "castorproxy", "udp", "CAStorProxy")

        ports[3451] = PortEntry(3451, "asam", "tcp", "ASAM Services")
        ports[3451] = PortEntry(3451, "asam", "udp", "ASAM Services")

        ports[3452] = PortEntry(3452, "sabp-signal", "tcp", "SABP-Signalling Protocol")
        ports[3452] = PortEntry(3452, "sabp-signal", "udp", "SABP-Signalling Protocol")

        ports[3453] = PortEntry(3453, "pscupd", "tcp", "PSC Update")
        ports[3453] = PortEntry(3453, "pscupd", "udp", "PSC Update")

        ports[3454] = PortEntry(3454, "mira", "tcp", "Apple Remote Access Protocol")
        ports[3454] = PortEntry(3454, "mira", "udp", "Apple Remote Access Protocol")

        ports[3455] = PortEntry(3455, "prsvp", "tcp", "RSVP Port")
        ports[3455] = PortEntry(3455, "prsvp", "udp", "RSVP Port")

        ports[3456] = PortEntry(3456, "vat", "tcp", "VAT default data")
        ports[3456] = PortEntry(3456, "vat", "udp", "VAT default data")

        ports[3457] = PortEntry(3457, "vat-control", "tcp", "VAT default control")
        ports[3457] = PortEntry(3457, "vat-control", "udp", "VAT default control")

        ports[3458] = PortEntry(3458, "d3winosfi", "tcp", "D3WinOSFI")
        ports[3458] = PortEntry(3458, "d3winosfi", "udp", "D3WinOSFI")

        ports[3459] = PortEntry(3459, "integral", "tcp", "TIP Integral")
        ports[3459] = PortEntry(3459, "integral", "udp", "TIP Integral")

        ports[3460] = PortEntry(3460, "edm-manager", "tcp", "EDM Manger")
        ports[3460] = PortEntry(3460, "edm-manager", "udp", "EDM Manger")

        ports[3461] = PortEntry(3461, "edm-stager", "tcp", "EDM Stager")
        ports[3461] = PortEntry(3461, "edm-stager", "udp", "EDM Stager")

        ports[3462] = PortEntry(3462, "edm-std-notify", "tcp", "EDM STD Notify")
        ports[3462] = PortEntry(3462, "edm-std-notify", "udp", "EDM STD Notify")

        ports[3463] = PortEntry(3463, "edm-adm-notify", "tcp", "EDM ADM Notify")
        ports[3463] = PortEntry(3463, "edm-adm-notify", "udp", "EDM ADM Notify")

        ports[3464] = PortEntry(3464, "edm-mgr-sync", "tcp", "EDM MGR Sync")
        ports[3464] = PortEntry(3464, "edm-mgr-sync", "udp", "EDM MGR Sync")

        ports[3465] = PortEntry(3465, "edm-mgr-cntrl", "tcp", "EDM MGR Cntrl")
        ports[3465] = PortEntry(3465, "edm-mgr-cntrl", "udp", "EDM MGR Cntrl")

        ports[3466] = PortEntry(3466, "workflow", "tcp", "WORKFLOW")
        ports[3466] = PortEntry(3466, "workflow", "udp", "WORKFLOW")

        ports[3467] = PortEntry(3467, "rcst", "tcp", "RCST")
        ports[3467] = PortEntry(3467, "rcst", "udp", "RCST")

        ports[3468] = PortEntry(3468, "ttcmremotectrl", "tcp", "TTCM Remote Controll")
        ports[3468] = PortEntry(3468, "ttcmremotectrl", "udp", "TTCM Remote Controll")

        ports[3469] = PortEntry(3469, "pluribus", "tcp", "Pluribus")
        ports[3469] = PortEntry(3469, "pluribus", "udp", "Pluribus")

        ports[3470] = PortEntry(3470, "jt400", "tcp", "jt400")
        ports[3470] = PortEntry(3470, "jt400", "udp", "jt400")

        ports[3471] = PortEntry(3471, "jt400-ssl", "tcp", "jt400-ssl")
        ports[3471] = PortEntry(3471, "jt400-ssl", "udp", "jt400-ssl")

        ports[3472] = PortEntry(3472, "jaugsremotec-1", "tcp", "JAUGS N-G Remotec 1")
        ports[3472] = PortEntry(3472, "jaugsremotec-1", "udp", "JAUGS N-G Remotec 1")

        ports[3473] = PortEntry(3473, "jaugsremotec-2", "tcp", "JAUGS N-G Remotec 2")
        ports[3473] = PortEntry(3473, "jaugsremotec-2", "udp", "JAUGS N-G Remotec 2")

        ports[3474] = PortEntry(3474, "ttntspauto", "tcp", "TSP Automation")
        ports[3474] = PortEntry(3474, "ttntspauto", "udp", "TSP Automation")

        ports[3475] = PortEntry(3475, "genisar-port", "tcp", "Genisar Comm Port")
        ports[3475] = PortEntry(3475, "genisar-port", "udp", "Genisar Comm Port")

        ports[3476] = PortEntry(3476, "nppmp", "tcp", "NVIDIA Mgmt Protocol")
        ports[3476] = PortEntry(3476, "nppmp", "udp", "NVIDIA Mgmt Protocol")

        ports[3477] = PortEntry(3477, "ecomm", "tcp", "eComm link port")
        ports[3477] = PortEntry(3477, "ecomm", "udp", "eComm link port")

        // Port 3478 gets six statements covering three names and two protocols. Each one replaces
        // the one before, so after this group ports[3478] holds only the 'stun-behavior' udp
        // record, described 'STUN Behavior Discovery over UDP'. Five PortEntry objects are built
        // and dropped along the way.
        ports[3478] = PortEntry(3478, "stun", "tcp", "Session Traversal Utilities for NAT (STUN) port")
        ports[3478] = PortEntry(3478, "stun", "udp", "Session Traversal Utilities for NAT (STUN) port")
        ports[3478] = PortEntry(3478, "turn", "tcp", "TURN over TCP")
        ports[3478] = PortEntry(3478, "turn", "udp", "TURN over UDP")
        // If the two stun-behavior statements were removed, the 'turn' udp record above them would
        // be the one kept for 3478.
        ports[3478] = PortEntry(3478, "stun-behavior", "tcp", "STUN Behavior Discovery over TCP")
        ports[3478] = PortEntry(3478, "stun-behavior", "udp", "STUN Behavior Discovery over UDP")

        ports[3479] = PortEntry(3479, "twrpc", "tcp", "2Wire RPC")
        ports[3479] = PortEntry(3479, "twrpc", "udp", "2Wire RPC")

        ports[3480] = PortEntry(3480, "plethora", "tcp", "Secure Virtual Workspace")
        ports[3480] = PortEntry(3480, "plethora", "udp", "Secure Virtual Workspace")

        ports[3481] = PortEntry(3481, "cleanerliverc", "tcp", "CleanerLive remote ctrl")
        ports[3481] = PortEntry(3481, "cleanerliverc", "udp", "CleanerLive remote ctrl")

        ports[3482] = PortEntry(3482, "vulture", "tcp", "Vulture Monitoring System")
        ports[3482] = PortEntry(3482, "vulture", "udp", "Vulture Monitoring System")

        ports[3483] = PortEntry(3483, "slim-devices", "tcp", "Slim Devices Protocol")
        ports[3483] = PortEntry(3483, "slim-devices", "udp", "Slim Devices Protocol")

        ports[3484] = PortEntry(3484, "gbs-stp", "tcp", "GBS SnapTalk Protocol")
        ports[3484] = PortEntry(3484, "gbs-stp", "udp", "GBS SnapTalk Protocol")

        ports[3485] = PortEntry(3485, "celatalk", "tcp", "CelaTalk")
        ports[3485] = PortEntry(3485, "celatalk", "udp", "CelaTalk")

        ports[3486] = PortEntry(3486, "ifsf-hb-port", "tcp", "IFSF Heartbeat Port")
        ports[3486] = PortEntry(3486, "ifsf-hb-port", "udp", "IFSF Heartbeat Port")

        // The names differ by protocol. The udp statement runs last, so ports[3487] carries the
        // name 'ltcudp' and its UDP description.
        ports[3487] = PortEntry(3487, "ltctcp", "tcp", "LISA TCP Transfer Channel")
        ports[3487] = PortEntry(3487, "ltcudp", "udp", "LISA UDP Transfer Channel")

        ports[3488] = PortEntry(3488, "fs-rh-srv", "tcp", "FS Remote Host Server")
        ports[3488] = PortEntry(3488, "fs-rh-srv", "udp", "FS Remote Host Server")

        ports[3489] = PortEntry(3489, "dtp-dia", "tcp", "DTP/DIA")
        ports[3489] = PortEntry(3489, "dtp-dia", "udp", "DTP/DIA")

        ports[3490] = PortEntry(3490, "colubris", "tcp", "Colubris Management Port")
        ports[3490] = PortEntry(3490, "colubris", "udp", "Colubris Management Port")

        ports[3491] = PortEntry(3491, "swr-port", "tcp", "SWR Port")
        ports[3491] = PortEntry(3491, "swr-port", "udp", "SWR Port")

        ports[3492] = PortEntry(3492, "tvdumtray-port", "tcp", "TVDUM Tray Port")
        ports[3492] = PortEntry(3492, "tvdumtray-port", "udp", "TVDUM Tray Port")

        ports[3493] = PortEntry(3493, "nut", "tcp", "Network UPS Tools")
        ports[3493] = PortEntry(3493, "nut", "udp", "Network UPS Tools")

        // A new port's statements could sit anywhere in this method with the same result, as long
        // as no other statement for that key runs after them. Placement matters only relative to
        // other writes of the same key.
        ports[3494] = PortEntry(3494, "ibm3494", "tcp", "IBM 3494")
        ports[3494] = PortEntry(3494, "ibm3494", "udp", "IBM 3494")

        ports[3495] = PortEntry(3495, "seclayer-tcp", "tcp", "securitylayer over tcp")
        ports[3495] = PortEntry(3495, "seclayer-tcp", "udp", "securitylayer over tcp")

        ports[3496] = PortEntry(3496, "seclayer-tls", "tcp", "securitylayer over tls")
        ports[3496] = PortEntry(3496, "seclayer-tls", "udp", "securitylayer over tls")

        ports[3497] = PortEntry(3497, "ipether232port", "tcp", "ipEther232Port")
        ports[3497] = PortEntry(3497, "ipether232port", "udp", "ipEther232Port")

        ports[3498] = PortEntry(3498, "dashpas-port", "tcp", "DASHPAS user port")
        ports[3498] = PortEntry(3498, "dashpas-port", "udp", "DASHPAS user port")

        ports[3499] = PortEntry(3499, "sccip-media", "tcp", "SccIP Media")
        ports[3499] = PortEntry(3499, "sccip-media", "udp", "SccIP Media")

        ports[3500] = PortEntry(3500, "rtmp-port", "tcp", "RTMP Port")
        ports[3500] = PortEntry(3500, "rtmp-port", "udp", "RTMP Port")

        ports[3501] = PortEntry(3501, "isoft-p2p", "tcp", "iSoft-P2P")
        ports[3501] = PortEntry(3501, "isoft-p2p", "udp", "iSoft-P2P")

        ports[3502] = PortEntry(3502, "avinstalldisc", "tcp", "Avocent Install Discovery")
        ports[3502] = PortEntry(3502, "avinstalldisc", "udp", "Avocent Install Discovery")

        ports[3503] = PortEntry(3503, "lsp-ping", "tcp", "MPLS LSP-echo Port")
        ports[3503] = PortEntry(3503, "lsp-ping", "udp", "MPLS LSP-echo Port")

        ports[3504] = PortEntry(3504, "ironstorm", "tcp", "IronStorm game server")
        ports[3504] = PortEntry(3504, "ironstorm", "udp", "IronStorm game server")

        ports[3505] = PortEntry(3505, "ccmcomm", "tcp", "CCM communications port")
        ports[3505] = PortEntry(3505, "ccmcomm", "udp", "CCM communications port")

        // The name string embeds the same number used as the key and first argument. Nothing links
        // the text to the key, so changing one leaves the other as it was.
        ports[3506] = PortEntry(3506, "apc-3506", "tcp", "APC 3506")
        ports[3506] = PortEntry(3506, "apc-3506", "udp", "APC 3506")

        ports[3507] = PortEntry(3507, "nesh-broker", "tcp", "Nesh Broker Port")
        ports[3507] = PortEntry(3507, "nesh-broker", "udp", "Nesh Broker Port")

        ports[3508] = PortEntry(3508, "interactionweb", "tcp", "Interaction Web")
        ports[3508] = PortEntry(3508, "interactionweb", "udp", "Interaction Web")

        ports[3509] = PortEntry(3509, "vt-ssl", "tcp", "Virtual Token SSL Port")
        ports[3509] = PortEntry(3509, "vt-ssl", "udp", "Virtual Token SSL Port")

        ports[3510] = PortEntry(3510, "xss-port", "tcp", "XSS Port")
        ports[3510] = PortEntry(3510, "xss-port", "udp", "XSS Port")

        ports[3511] = PortEntry(3511, "webmail-2", "tcp", "WebMail/2")
        ports[3511] = PortEntry(3511, "webmail-2", "udp", "WebMail/2")

        ports[3512] = PortEntry(3512, "aztec", "tcp", "Aztec Distribution Port")
        ports[3512] = PortEntry(3512, "aztec", "udp", "Aztec Distribution Port")

        ports[3513] = PortEntry(3513, "arcpd", "tcp", "Adaptec Remote Protocol")
        ports[3513] = PortEntry(3513, "arcpd", "udp", "Adaptec Remote Protocol")

        ports[3514] = PortEntry(3514, "must-p2p", "tcp", "MUST Peer to Peer")
        ports[3514] = PortEntry(3514, "must-p2p", "udp", "MUST Peer to Peer")

        ports[3515] = PortEntry(3515, "must-backplane", "tcp", "MUST Backplane")
        ports[3515] = PortEntry(3515, "must-backplane", "udp", "MUST Backplane")

        ports[3516] = PortEntry(3516, "smartcard-port", "tcp", "Smartcard Port")
        ports[3516] = PortEntry(3516, "smartcard-port", "udp", "Smartcard Port")

        ports[3517] = PortEntry(3517, "802-11-iapp", "tcp", "IEEE 802.11 WLANs WG IAPP")
        ports[3517] = PortEntry(3517, "802-11-iapp", "udp", "IEEE 802.11 WLANs WG IAPP")

        ports[3518] = PortEntry(3518, "artifact-msg", "tcp", "Artifact Message Server")
        ports[3518] = PortEntry(3518, "artifact-msg", "udp", "Artifact Message Server")

        // The tcp and udp statements differ in both name and description. The udp one is kept, so
        // a lookup of 3519 returns the name 'galileo'.
        ports[3519] = PortEntry(3519, "nvmsgd", "tcp", "Netvion Messenger Port")
        ports[3519] = PortEntry(3519, "galileo", "udp", "Netvion Galileo Port")

        ports[3520] = PortEntry(3520, "galileolog", "tcp", "Netvion Galileo Log Port")
        ports[3520] = PortEntry(3520, "galileolog", "udp", "Netvion Galileo Log Port")

        ports[3521] = PortEntry(3521, "mc3ss", "tcp", "Telequip Labs MC3SS")
        ports[3521] = PortEntry(3521, "mc3ss", "udp", "Telequip Labs MC3SS")

        ports[3522] = PortEntry(3522, "nssocketport", "tcp", "DO over NSSocketPort")
        ports[3522] = PortEntry(3522, "nssocketport", "udp", "DO over NSSocketPort")

        ports[3523] = PortEntry(3523, "odeumservlink", "tcp", "Odeum Serverlink")
        ports[3523] = PortEntry(3523, "odeumservlink", "udp", "Odeum Serverlink")

        ports[3524] = PortEntry(3524, "ecmport", "tcp", "ECM Server port")
        ports[3524] = PortEntry(3524, "ecmport", "udp", "ECM Server port")

        ports[3525] = PortEntry(3525, "eisport", "tcp", "EIS Server port")
        ports[3525] = PortEntry(3525, "eisport", "udp", "EIS Server port")

        ports[3526] = PortEntry(3526, "starquiz-port", "tcp", "starQuiz Port")
        ports[3526] = PortEntry(3526, "starquiz-port", "udp", "starQuiz Port")

        // A third protocol for a port already listed, like the sctp record at 3565, has to follow
        // the udp statement to be the one kept. Placed before it, the udp statement would
        // overwrite it.
        ports[3527] = PortEntry(3527, "beserver-msg-q", "tcp", "VERITAS Backup Exec Server")
        ports[3527] = PortEntry(3527, "beserver-msg-q", "udp", "VERITAS Backup Exec Server")

        ports[3528] = PortEntry(3528, "jboss-iiop", "tcp", "JBoss IIOP")
        ports[3528] = PortEntry(3528, "jboss-iiop", "udp", "JBoss IIOP")

        ports[3529] = PortEntry(3529, "jboss-iiop-ssl", "tcp", "JBoss IIOP/SSL")
        ports[3529] = PortEntry(3529, "jboss-iiop-ssl", "udp", "JBoss IIOP/SSL")

        ports[3530] = PortEntry(3530, "gf", "tcp", "Grid Friendly")
        ports[3530] = PortEntry(3530, "gf", "udp", "Grid Friendly")

        ports[3531] = PortEntry(3531, "joltid", "tcp", "Joltid")
        ports[3531] = PortEntry(3531, "joltid", "udp", "Joltid")

        ports[3532] = PortEntry(3532, "raven-rmp", "tcp", "Raven Remote Management Control")
        ports[3532] = PortEntry(3532, "raven-rmp", "udp", "Raven Remote Management Control")

        ports[3533] = PortEntry(3533, "raven-rdp", "tcp", "Raven Remote Management Data")
        ports[3533] = PortEntry(3533, "raven-rdp", "udp", "Raven Remote Management Data")

        ports[3534] = PortEntry(3534, "urld-port", "tcp", "URL Daemon Port")
        ports[3534] = PortEntry(3534, "urld-port", "udp", "URL Daemon Port")

        ports[3535] = PortEntry(3535, "ms-la", "tcp", "MS-LA")
        ports[3535] = PortEntry(3535, "ms-la", "udp", "MS-LA")

        ports[3536] = PortEntry(3536, "snac", "tcp", "SNAC")
        ports[3536] = PortEntry(3536, "snac", "udp", "SNAC")

        ports[3537] = PortEntry(3537, "ni-visa-remote", "tcp", "Remote NI-VISA port")
        ports[3537] = PortEntry(3537, "ni-visa-remote", "udp", "Remote NI-VISA port")

        ports[3538] = PortEntry(3538, "ibm-diradm", "tcp", "IBM Directory Server")
        ports[3538] = PortEntry(3538, "ibm-diradm", "udp", "IBM Directory Server")

        ports[3539] = PortEntry(3539, "ibm-diradm-ssl", "tcp", "IBM Directory Server SSL")
        ports[3539] = PortEntry(3539, "ibm-diradm-ssl", "udp", "IBM Directory Server SSL")

        ports[3540] = PortEntry(3540, "pnrp-port", "tcp", "PNRP User Port")
        ports[3540] = PortEntry(3540, "pnrp-port", "udp", "PNRP User Port")

        ports[3541] = PortEntry(3541, "voispeed-port", "tcp", "VoiSpeed Port")
        ports[3541] = PortEntry(3541, "voispeed-port", "udp", "VoiSpeed Port")

        ports[3542] = PortEntry(3542, "hacl-monitor", "tcp", "HA cluster monitor")
        ports[3542] = PortEntry(3542, "hacl-monitor", "udp", "HA cluster monitor")

        ports[3543] = PortEntry(3543, "qftest-lookup", "tcp", "qftest Lookup Port")
        ports[3543] = PortEntry(3543, "qftest-lookup", "udp", "qftest Lookup Port")

        ports[3544] = PortEntry(3544, "teredo", "tcp", "Teredo Port")
        ports[3544] = PortEntry(3544, "teredo", "udp", "Teredo Port")

        ports[3545] = PortEntry(3545, "camac", "tcp", "CAMAC equipment")
        ports[3545] = PortEntry(3545, "camac", "udp", "CAMAC equipment")

        // This single statement has a null name and protocol and the description 'Unassigned'.
        // Unlike the unwritten keys 3322–3325 and 3367–3371, 3546 is present, so get(3546) returns
        // a record rather than null.
        ports[3546] = PortEntry(3546, null, null, "Unassigned")

        ports[3547] = PortEntry(3547, "symantec-sim", "tcp", "Symantec SIM")
        ports[3547] = PortEntry(3547, "symantec-sim", "udp", "Symantec SIM")

        ports[3548] = PortEntry(3548, "interworld", "tcp", "Interworld")
        ports[3548] = PortEntry(3548, "interworld", "udp", "Interworld")

        ports[3549] = PortEntry(3549, "tellumat-nms", "tcp", "Tellumat MDR NMS")
        ports[3549] = PortEntry(3549, "tellumat-nms", "udp", "Tellumat MDR NMS")

        ports[3550] = PortEntry(3550, "ssmpp", "tcp", "Secure SMPP")
        ports[3550] = PortEntry(3550, "ssmpp", "udp", "Secure SMPP")

        ports[3551] = PortEntry(3551, "apcupsd", "tcp", "Apcupsd Information Port")
        ports[3551] = PortEntry(3551, "apcupsd", "udp", "Apcupsd Information Port")

        ports[3552] = PortEntry(3552, "taserver", "tcp", "TeamAgenda Server Port")
        ports[3552] = PortEntry(3552, "taserver", "udp", "TeamAgenda Server Port")

        ports[3553] = PortEntry(3553, "rbr-discovery", "tcp", "Red Box Recorder ADP")
        ports[3553] = PortEntry(3553, "rbr-discovery", "udp", "Red Box Recorder ADP")

        ports[3554] = PortEntry(3554, "questnotify", "tcp", "Quest Notification Server")
        ports[3554] = PortEntry(3554, "questnotify", "udp", "Quest Notification Server")

        // The apostrophe needs no escape inside a Kotlin double-quoted literal.
        ports[3555] = PortEntry(3555, "razor", "tcp", "Vipul's Razor")
        ports[3555] = PortEntry(3555, "razor", "udp", "Vipul's Razor")

        ports[3556] = PortEntry(3556, "sky-transport", "tcp", "Sky Transport Protocol")
        ports[3556] = PortEntry(3556, "sky-transport", "udp", "Sky Transport Protocol")

        ports[3557] = PortEntry(3557, "personalos-001", "tcp", "PersonalOS Comm Port")
        ports[3557] = PortEntry(3557, "personalos-001", "udp", "PersonalOS Comm Port")

        ports[3558] = PortEntry(3558, "mcp-port", "tcp", "MCP user port")
        ports[3558] = PortEntry(3558, "mcp-port", "udp", "MCP user port")

        ports[3559] = PortEntry(3559, "cctv-port", "tcp", "CCTV control port")
        ports[3559] = PortEntry(3559, "cctv-port", "udp", "CCTV control port")

        ports[3560] = PortEntry(3560, "iniserve-port", "tcp", "INIServe port")
        ports[3560] = PortEntry(3560, "iniserve-port", "udp", "INIServe port")

        ports[3561] = PortEntry(3561, "bmc-onekey", "tcp", "BMC-OneKey")
        ports[3561] = PortEntry(3561, "bmc-onekey", "udp", "BMC-OneKey")

        ports[3562] = PortEntry(3562, "sdbproxy", "tcp", "SDBProxy")
        ports[3562] = PortEntry(3562, "sdbproxy", "udp", "SDBProxy")

        ports[3563] = PortEntry(3563, "watcomdebug", "tcp", "Watcom Debug")
        // Deleting a pair entirely would make its port behave like the unwritten keys: no entry,
        // and get returns null on a fresh map.
        ports[3563] = PortEntry(3563, "watcomdebug", "udp", "Watcom Debug")

        ports[3564] = PortEntry(3564, "esimport", "tcp", "Electromed SIM port")
        ports[3564] = PortEntry(3564, "esimport", "udp", "Electromed SIM port")

        // Port 3565 gets three statements: tcp with a name, udp with a null name marked
        // 'Reserved', then sctp with the name again. The sctp statement runs last, so the kept
        // record's protocol is 'sctp' and the reserved udp record does not stay in the map. The
        // protocol argument is therefore not limited to 'tcp' and 'udp'.
        ports[3565] = PortEntry(3565, "m2pa", "tcp", "M2PA")
        ports[3565] = PortEntry(3565, null, "udp", "Reserved")
        ports[3565] = PortEntry(3565, "m2pa", "sctp", "M2PA")

        // As at 3300, the udp statement that follows has a null name. ports[3566] ends as a
        // nameless 'Reserved' record, not the named tcp record.
        ports[3566] = PortEntry(3566, "quest-data-hub", "tcp", "Quest Data Hub")
        ports[3566] = PortEntry(3566, null, "udp", "Reserved")
        
        ports[3567] = PortEntry(3567, "dof-eps", "tcp", "DOF Protocol Stack")
        ports[3567] = PortEntry(3567, "dof-eps", "udp", "DOF Protocol Stack")

        ports[3568] = PortEntry(3568, "dof-tunnel-sec", "tcp", "DOF Secure Tunnel")
        ports[3568] = PortEntry(3568, "dof-tunnel-sec", "udp", "DOF Secure Tunnel")

        ports[3569] = PortEntry(3569, "mbg-ctrl", "tcp", "Meinberg Control Service")
        ports[3569] = PortEntry(3569, "mbg-ctrl", "udp", "Meinberg Control Service")

        ports[3570] = PortEntry(3570, "mccwebsvr-port", "tcp", "MCC Web Server Port")
        ports[3570] = PortEntry(3570, "mccwebsvr-port", "udp", "MCC Web Server Port")

        ports[3571] = PortEntry(3571, "megardsvr-port", "tcp", "MegaRAID Server Port")
        ports[3571] = PortEntry(3571, "megardsvr-port", "udp", "MegaRAID Server Port")

        ports[3572] = PortEntry(3572, "megaregsvrport", "tcp", "Registration Server Port")
        ports[3572] = PortEntry(3572, "megaregsvrport", "udp", "Registration Server Port")

        ports[3573] = PortEntry(3573, "tag-ups-1", "tcp", "Advantage Group UPS Suite")
        ports[3573] = PortEntry(3573, "tag-ups-1", "udp", "Advantage Group UPS Suite")

        // The server name is on tcp and the caster name on udp. The udp write comes last, so 3574
        // resolves to 'dmaf-caster'.
        ports[3574] = PortEntry(3574, "dmaf-server", "tcp", "DMAF Server")
        ports[3574] = PortEntry(3574, "dmaf-caster", "udp", "DMAF Caster")

        ports[3575] = PortEntry(3575, "ccm-port", "tcp", "Coalsere CCM Port")
        ports[3575] = PortEntry(3575, "ccm-port", "udp", "Coalsere CCM Port")

        ports[3576] = PortEntry(3576, "cmc-port", "tcp", "Coalsere CMC Port")
        ports[3576] = PortEntry(3576, "cmc-port", "udp", "Coalsere CMC Port")

        ports[3577] = PortEntry(3577, "config-port", "tcp", "Configuration Port")
        ports[3577] = PortEntry(3577, "config-port", "udp", "Configuration Port")

        ports[3578] = PortEntry(3578, "data-port", "tcp", "Data Port")
        ports[3578] = PortEntry(3578, "data-port", "udp", "Data Port")

        ports[3579] = PortEntry(3579, "ttat3lb", "tcp", "Tarantella Load Balancing")
        ports[3579] = PortEntry(3579, "ttat3lb", "udp", "Tarantella Load Balancing")

        ports[3580] = PortEntry(3580, "nati-svrloc", "tcp", "NATI-ServiceLocator")
        ports[3580] = PortEntry(3580, "nati-svrloc", "udp", "NATI-ServiceLocator")

        ports[3581] = PortEntry(3581, "kfxaclicensing", "tcp", "Ascent Capture Licensing")
        ports[3581] = PortEntry(3581, "kfxaclicensing", "udp", "Ascent Capture Licensing")

        ports[3582] = PortEntry(3582, "press", "tcp", "PEG PRESS Server")
        ports[3582] = PortEntry(3582, "press", "udp", "PEG PRESS Server")

        ports[3583] = PortEntry(3583, "canex-watch", "tcp", "CANEX Watch System")
        ports[3583] = PortEntry(3583, "canex-watch", "udp", "CANEX Watch System")

        ports[3584] = PortEntry(3584, "u-dbap", "tcp", "U-DBase Access Protocol")
        ports[3584] = PortEntry(3584, "u-dbap", "udp", "U-DBase Access Protocol")

        ports[3585] = PortEntry(3585, "emprise-lls", "tcp", "Emprise License Server")
        ports[3585] = PortEntry(3585, "emprise-lls", "udp", "Emprise License Server")

        ports[3586] = PortEntry(3586, "emprise-lsc", "tcp", "License Server Console")
        ports[3586] = PortEntry(3586, "emprise-lsc", "udp", "License Server Console")

        ports[3587] = PortEntry(3587, "p2pgroup", "tcp", "Peer to Peer Grouping")
        ports[3587] = PortEntry(3587, "p2pgroup", "udp", "Peer to Peer Grouping")

        ports[3588] = PortEntry(3588, "sentinel", "tcp", "Sentinel Server")
        ports[3588] = PortEntry(3588, "sentinel", "udp", "Sentinel Server")

        ports[3589] = PortEntry(3589, "isomair", "tcp", "isomair")
        ports[3589] = PortEntry(3589, "isomair", "udp", "isomair")

        ports[3590] = PortEntry(3590, "wv-csp-sms", "tcp", "WV CSP SMS Binding")
        ports[3590] = PortEntry(3590, "wv-csp-sms", "udp", "WV CSP SMS Binding")

        ports[3591] = PortEntry(3591, "gtrack-server", "tcp", "LOCANIS G-TRACK Server")
        ports[3591] = PortEntry(3591, "gtrack-server", "udp", "LOCANIS G-TRACK Server")

        ports[3592] = PortEntry(3592, "gtrack-ne", "tcp", "LOCANIS G-TRACK NE Port")
        ports[3592] = PortEntry(3592, "gtrack-ne", "udp", "LOCANIS G-TRACK NE Port")

        ports[3593] = PortEntry(3593, "bpmd", "tcp", "BP Model Debugger")
        ports[3593] = PortEntry(3593, "bpmd", "udp", "BP Model Debugger")

        ports[3594] = PortEntry(3594, "mediaspace", "tcp", "MediaSpace")
        ports[3594] = PortEntry(3594, "mediaspace", "udp", "MediaSpace")

        ports[3595] = PortEntry(3595, "shareapp", "tcp", "ShareApp")
        ports[3595] = PortEntry(3595, "shareapp", "udp", "ShareApp")

        ports[3596] = PortEntry(3596, "iw-mmogame", "tcp", "Illusion Wireless MMOG")
        ports[3596] = PortEntry(3596, "iw-mmogame", "udp", "Illusion Wireless MMOG")

        ports[3597] = PortEntry(3597, "a14", "tcp", "A14 (AN-to-SC/MM)")
        ports[3597] = PortEntry(3597, "a14", "udp", "A14 (AN-to-SC/MM)")

        ports[3598] = PortEntry(3598, "a15", "tcp", "A15 (AN-to-AN)")
        ports[3598] = PortEntry(3598, "a15", "udp", "A15 (AN-to-AN)")

        ports[3599] = PortEntry(3599, "quasar-server", "tcp", "Quasar Accounting Server")
        ports[3599] = PortEntry(3599, "quasar-server", "udp", "Quasar Accounting Server")

        // The name and description need not describe the same thing. This record pairs
        // 'trap-daemon' with 'text relay-answer', and nothing here compares the two.
        ports[3600] = PortEntry(3600, "trap-daemon", "tcp", "text relay-answer")
        ports[3600] = PortEntry(3600, "trap-daemon", "udp", "text relay-answer")

        ports[3601] = PortEntry(3601, "visinet-gui", "tcp", "Visinet Gui")
        ports[3601] = PortEntry(3601, "visinet-gui", "udp", "Visinet Gui")

        ports[3602] = PortEntry(3602, "infiniswitchcl", "tcp", "InfiniSwitch Mgr Client")
        ports[3602] = PortEntry(3602, "infiniswitchcl", "udp", "InfiniSwitch Mgr Client")

        ports[3603] = PortEntry(3603, "int-rcv-cntrl", "tcp", "Integrated Rcvr Control")
        ports[3603] = PortEntry(3603, "int-rcv-cntrl", "udp", "Integrated Rcvr Control")

        ports[3604] = PortEntry(3604, "bmc-jmx-port", "tcp", "BMC JMX Port")
        ports[3604] = PortEntry(3604, "bmc-jmx-port", "udp", "BMC JMX Port")

        ports[3605] = PortEntry(3605, "comcam-io", "tcp", "ComCam IO Port")
        ports[3605] = PortEntry(3605, "comcam-io", "udp", "ComCam IO Port")

        ports[3606] = PortEntry(3606, "splitlock", "tcp", "Splitlock Server")
        ports[3606] = PortEntry(3606, "splitlock", "udp", "Splitlock Server")

        ports[3607] = PortEntry(3607, "precise-i3", "tcp", "Precise I3")
        ports[3607] = PortEntry(3607, "precise-i3", "udp", "Precise I3")

        ports[3608] = PortEntry(3608, "trendchip-dcp", "tcp", "Trendchip control protocol")
        ports[3608] = PortEntry(3608, "trendchip-dcp", "udp", "Trendchip control protocol")

        ports[3609] = PortEntry(3609, "cpdi-pidas-cm", "tcp", "CPDI PIDAS Connection Mon")
        ports[3609] = PortEntry(3609, "cpdi-pidas-cm", "udp", "CPDI PIDAS Connection Mon")

        ports[3610] = PortEntry(3610, "echonet", "tcp", "ECHONET")
        ports[3610] = PortEntry(3610, "echonet", "udp", "ECHONET")

        ports[3611] = PortEntry(3611, "six-degrees", "tcp", "Six Degrees Port")
        ports[3611] = PortEntry(3611, "six-degrees", "udp", "Six Degrees Port")

        // Each call builds fresh objects. Two maps filled by separate calls hold different
        // PortEntry instances for the same port, so an identity comparison across them fails even
        // when every argument matches.
        ports[3612] = PortEntry(3612, "dataprotector", "tcp", "Micro Focus Data Protector")
        ports[3612] = PortEntry(3612, "dataprotector", "udp", "Micro Focus Data Protector")

        ports[3613] = PortEntry(3613, "alaris-disc", "tcp", "Alaris Device Discovery")
        ports[3613] = PortEntry(3613, "alaris-disc", "udp", "Alaris Device Discovery")

        ports[3614] = PortEntry(3614, "sigma-port", "tcp", "Satchwell Sigma")
        ports[3614] = PortEntry(3614, "sigma-port", "udp", "Satchwell Sigma")

        ports[3615] = PortEntry(3615, "start-network", "tcp", "Start Messaging Network")
        ports[3615] = PortEntry(3615, "start-network", "udp", "Start Messaging Network")

        ports[3616] = PortEntry(3616, "cd3o-protocol", "tcp", "cd3o Control Protocol")
        ports[3616] = PortEntry(3616, "cd3o-protocol", "udp", "cd3o Control Protocol")

        ports[3617] = PortEntry(3617, "sharp-server", "tcp", "ATI SHARP Logic Engine")
        ports[3617] = PortEntry(3617, "sharp-server", "udp", "ATI SHARP Logic Engine")

        ports[3618] = PortEntry(3618, "aairnet-1", "tcp", "AAIR-Network 1")
        ports[3618] = PortEntry(3618, "aairnet-1", "udp", "AAIR-Network 1")

        ports[3619] = PortEntry(3619, "aairnet-2", "tcp", "AAIR-Network 2")
        ports[3619] = PortEntry(3619, "aairnet-2", "udp", "AAIR-Network 2")

        ports[3620] = PortEntry(3620, "ep-pcp", "tcp", "EPSON Projector Control Port")
        ports[3620] = PortEntry(3620, "ep-pcp", "udp", "EPSON Projector Control Port")

        ports[3621] = PortEntry(3621, "ep-nsp", "tcp", "EPSON Network Screen Port")
        ports[3621] = PortEntry(3621, "ep-nsp", "udp", "EPSON Network Screen Port")

        ports[3622] = PortEntry(3622, "ff-lr-port", "tcp", "FF LAN Redundancy Port")
        ports[3622] = PortEntry(3622, "ff-lr-port", "udp", "FF LAN Redundancy Port")

        ports[3623] = PortEntry(3623, "haipe-discover", "tcp", "HAIPIS Dynamic Discovery")
        ports[3623] = PortEntry(3623, "haipe-discover", "udp", "HAIPIS Dynamic Discovery")

        ports[3624] = PortEntry(3624, "dist-upgrade", "tcp", "Distributed Upgrade Port")
        ports[3624] = PortEntry(3624, "dist-upgrade", "udp", "Distributed Upgrade Port")

        // Short descriptions are stored the same way as long ones. The fourth argument is a
        // non-null literal in every statement of this block, unlike the name and protocol.
        ports[3625] = PortEntry(3625, "volley", "tcp", "Volley")
        ports[3625] = PortEntry(3625, "volley", "udp", "Volley")

        ports[3626] = PortEntry(3626, "bvcdaemon-port", "tcp", "bvControl Daemon")
        ports[3626] = PortEntry(3626, "bvcdaemon-port", "udp", "bvControl Daemon")

        ports[3627] = PortEntry(3627, "jamserverport", "tcp", "Jam Server Port")
        ports[3627] = PortEntry(3627, "jamserverport", "udp", "Jam Server Port")

        ports[3628] = PortEntry(3628, "ept-machine", "tcp", "EPT Machine Interface")
        ports[3628] = PortEntry(3628, "ept-machine", "udp", "EPT Machine Interface")

        ports[3629] = PortEntry(3629, "escvpnet", "tcp", "ESC/VP.net")
        ports[3629] = PortEntry(3629, "escvpnet", "udp", "ESC/VP.net")

        ports[3630] = PortEntry(3630, "cs-remote-db", "tcp", "C&S Remote Database Port")
        ports[3630] = PortEntry(3630, "cs-remote-db", "udp", "C&S Remote Database Port")

        ports[3631] = PortEntry(3631, "cs-services", "tcp", "C&S Web Services Port")
        ports[3631] = PortEntry(3631, "cs-services", "udp", "C&S Web Services Port")

        ports[3632] = PortEntry(3632, "distcc", "tcp", "distributed compiler")
        ports[3632] = PortEntry(3632, "distcc", "udp", "distributed compiler")

        ports[3633] = PortEntry(3633, "wacp", "tcp", "Wyrnix AIS port")
        ports[3633] = PortEntry(3633, "wacp", "udp", "Wyrnix AIS port")

        ports[3634] = PortEntry(3634, "hlibmgr", "tcp", "hNTSP Library Manager")
        ports[3634] = PortEntry(3634, "hlibmgr", "udp", "hNTSP Library Manager")

        ports[3635] = PortEntry(3635, "sdo", "tcp", "Simple Distributed Objects")
        ports[3635] = PortEntry(3635, "sdo", "udp", "Simple Distributed Objects")

        ports[3636] = PortEntry(3636, "servistaitsm", "tcp", "SerVistaITSM")
        ports[3636] = PortEntry(3636, "servistaitsm", "udp", "SerVistaITSM")

        ports[3637] = PortEntry(3637, "scservp", "tcp", "Customer Service Port")
        ports[3637] = PortEntry(3637, "scservp", "udp", "Customer Service Port")

        ports[3638] = PortEntry(3638, "ehp-backup", "tcp", "EHP Backup Protocol")
        ports[3638] = PortEntry(3638, "ehp-backup", "udp", "EHP Backup Protocol")

        ports[3639] = PortEntry(3639, "xap-ha", "tcp", "Extensible Automation")
        ports[3639] = PortEntry(3639, "xap-ha", "udp", "Extensible Automation")

        ports[3640] = PortEntry(3640, "netplay-port1", "tcp", "Netplay Port 1")
        ports[3640] = PortEntry(3640, "netplay-port1", "udp", "Netplay Port 1")

        ports[3641] = PortEntry(3641, "netplay-port2", "tcp", "Netplay Port 2")
        ports[3641] = PortEntry(3641, "netplay-port2", "udp", "Netplay Port 2")

        ports[3642] = PortEntry(3642, "juxml-port", "tcp", "Juxml Replication port")
        ports[3642] = PortEntry(3642, "juxml-port", "udp", "Juxml Replication port")

        ports[3643] = PortEntry(3643, "audiojuggler", "tcp", "AudioJuggler")
        ports[3643] = PortEntry(3643, "audiojuggler", "udp", "AudioJuggler")

        ports[3644] = PortEntry(3644, "ssowatch", "tcp", "ssowatch")
        ports[3644] = PortEntry(3644, "ssowatch", "udp", "ssowatch")

        ports[3645] = PortEntry(3645, "cyc", "tcp", "Cyc")
        ports[3645] = PortEntry(3645, "cyc", "udp", "Cyc")

        ports[3646] = PortEntry(3646, "xss-srv-port", "tcp", "XSS Server Port")
        ports[3646] = PortEntry(3646, "xss-srv-port", "udp", "XSS Server Port")

        ports[3647] = PortEntry(3647, "splitlock-gw", "tcp", "Splitlock Gateway")
        ports[3647] = PortEntry(3647, "splitlock-gw", "udp", "Splitlock Gateway")

        ports[3648] = PortEntry(3648, "fjcp", "tcp", "Fujitsu Cooperation Port")
        ports[3648] = PortEntry(3648, "fjcp", "udp", "Fujitsu Cooperation Port")

        ports[3649] = PortEntry(3649, "nmmp", "tcp", "Nishioka Miyuki Msg Protocol")
        ports[3649] = PortEntry(3649, "nmmp", "udp", "Nishioka Miyuki Msg Protocol")

        ports[3650] = PortEntry(3650, "prismiq-plugin", "tcp", "PRISMIQ VOD plug-in")
        ports[3650] = PortEntry(3650, "prismiq-plugin", "udp", "PRISMIQ VOD plug-in")

        ports[3651] = PortEntry(3651, "xrpc-registry", "tcp", "XRPC Registry")
        ports[3651] = PortEntry(3651, "xrpc-registry", "udp", "XRPC Registry")

        ports[3652] = PortEntry(3652, "vxcrnbuport", "tcp", "VxCR NBU Default Port")
        ports[3652] = PortEntry(3652, "vxcrnbuport", "udp", "VxCR NBU Default Port")

        ports[3653] = PortEntry(3653, "tsp", "tcp", "Tunnel Setup Protocol")
        ports[3653] = PortEntry(3653, "tsp", "udp", "Tunnel Setup Protocol")

        ports[3654] = PortEntry(3654, "vaprtm", "tcp", "VAP RealTime Messenger")
        ports[3654] = PortEntry(3654, "vaprtm", "udp", "VAP RealTime Messenger")

        ports[3655] = PortEntry(3655, "abatemgr", "tcp", "ActiveBatch Exec Agent")
        ports[3655] = PortEntry(3655, "abatemgr", "udp", "ActiveBatch Exec Agent")

        ports[3656] = PortEntry(3656, "abatjss", "tcp", "ActiveBatch Job Scheduler")
        ports[3656] = PortEntry(3656, "abatjss", "udp", "ActiveBatch Job Scheduler")

        ports[3657] = PortEntry(3657, "immedianet-bcn", "tcp", "ImmediaNet Beacon")
        ports[3657] = PortEntry(3657, "immedianet-bcn", "udp", "ImmediaNet Beacon")

        ports[3658] = PortEntry(3658, "ps-ams", "tcp", "PlayStation AMS (Secure)")
        ports[3658] = PortEntry(3658, "ps-ams", "udp", "PlayStation AMS (Secure)")

        ports[3659] = PortEntry(3659, "apple-sasl", "tcp", "Apple SASL")
        ports[3659] = PortEntry(3659, "apple-sasl", "udp", "Apple SASL")

        // 3660 and 3661 carry the same description under different keys, so both records are kept.
        // Identical text on separate ports never collides; only identical keys do.
        ports[3660] = PortEntry(3660, "can-nds-ssl", "tcp", "IBM Tivoli Directory Service using SSL")
        ports[3660] = PortEntry(3660, "can-nds-ssl", "udp", "IBM Tivoli Directory Service using SSL")

        ports[3661] = PortEntry(3661, "can-ferret-ssl", "tcp", "IBM Tivoli Directory Service using SSL")
        ports[3661] = PortEntry(3661, "can-ferret-ssl", "udp", "IBM Tivoli Directory Service using SSL")

        ports[3662] = PortEntry(3662, "pserver", "tcp", "pserver")
        ports[3662] = PortEntry(3662, "pserver", "udp", "pserver")

        ports[3663] = PortEntry(3663, "dtp", "tcp", "DIRECWAY Tunnel Protocol")
        ports[3663] = PortEntry(3663, "dtp", "udp", "DIRECWAY Tunnel Protocol")

        ports[3664] = PortEntry(3664, "ups-engine", "tcp", "UPS Engine Port")
        ports[3664] = PortEntry(3664, "ups-engine", "udp", "UPS Engine Port")

        ports[3665] = PortEntry(3665, "ent-engine", "tcp", "Enterprise Engine Port")
        ports[3665] = PortEntry(3665, "ent-engine", "udp", "Enterprise Engine Port")

        // The two descriptions differ only in the case of one letter. The udp spelling runs second
        // and is the one stored for 3666.
        ports[3666] = PortEntry(3666, "eserver-pap", "tcp", "IBM eServer PAP")
        ports[3666] = PortEntry(3666, "eserver-pap", "udp", "IBM EServer PAP")

        ports[3667] = PortEntry(3667, "infoexch", "tcp", "IBM Information Exchange")
        ports[3667] = PortEntry(3667, "infoexch", "udp", "IBM Information Exchange")

        ports[3668] = PortEntry(3668, "dell-rm-port", "tcp", "Dell Remote Management")
        ports[3668] = PortEntry(3668, "dell-rm-port", "udp", "Dell Remote Management")

        ports[3669] = PortEntry(3669, "casanswmgmt", "tcp", "CA SAN Switch Management")
        ports[3669] = PortEntry(3669, "casanswmgmt", "udp", "CA SAN Switch Management")

        // The description mentions TCP/UDP, but that is only text. The kept record's protocol
        // field comes from the third argument, which for 3670 is 'udp'.
        ports[3670] = PortEntry(3670, "smile", "tcp", "SMILE TCP/UDP Interface")
        ports[3670] = PortEntry(3670, "smile", "udp", "SMILE TCP/UDP Interface")

        ports[3671] = PortEntry(3671, "efcp", "tcp", "e Field Control (EIBnet)")
        ports[3671] = PortEntry(3671, "efcp", "udp", "e Field Control (EIBnet)")

        ports[3672] = PortEntry(3672, "lispworks-orb", "tcp", "LispWorks ORB")
        ports[3672] = PortEntry(3672, "lispworks-orb", "udp", "LispWorks ORB")

        ports[3673] = PortEntry(3673, "mediavault-gui", "tcp", "Openview Media Vault GUI")
        ports[3673] = PortEntry(3673, "mediavault-gui", "udp", "Openview Media Vault GUI")

        ports[3674] = PortEntry(3674, "wininstall-ipc", "tcp", "WinINSTALL IPC Port")
        ports[3674] = PortEntry(3674, "wininstall-ipc", "udp", "WinINSTALL IPC Port")

        ports[3675] = PortEntry(3675, "calltrax", "tcp", "CallTrax Data Port")
        ports[3675] = PortEntry(3675, "calltrax", "udp", "CallTrax Data Port")

        ports[3676] = PortEntry(3676, "va-pacbase", "tcp", "VisualAge Pacbase server")
        ports[3676] = PortEntry(3676, "va-pacbase", "udp", "VisualAge Pacbase server")

        ports[3677] = PortEntry(3677, "roverlog", "tcp", "RoverLog IPC")
        ports[3677] = PortEntry(3677, "roverlog", "udp", "RoverLog IPC")

        ports[3678] = PortEntry(3678, "ipr-dglt", "tcp", "DataGuardianLT")
        ports[3678] = PortEntry(3678, "ipr-dglt", "udp", "DataGuardianLT")

        // This is another name with spaces and parentheses, like the one at 3283, and it is stored
        // unchanged as the record's name.
        ports[3679] = PortEntry(3679, "Escale (Newton Dock)", "tcp", "Newton Dock")
        ports[3679] = PortEntry(3679, "Escale (Newton Dock)", "udp", "Newton Dock")

        ports[3680] = PortEntry(3680, "npds-tracker", "tcp", "NPDS Tracker")
        ports[3680] = PortEntry(3680, "npds-tracker", "udp", "NPDS Tracker")

        ports[3681] = PortEntry(3681, "bts-x73", "tcp", "BTS X73 Port")
        ports[3681] = PortEntry(3681, "bts-x73", "udp", "BTS X73 Port")

        ports[3682] = PortEntry(3682, "cas-mapi", "tcp", "EMC SmartPackets-MAPI")
        ports[3682] = PortEntry(3682, "cas-mapi", "udp", "EMC SmartPackets-MAPI")

        ports[3683] = PortEntry(3683, "bmc-ea", "tcp", "BMC EDV/EA")
        ports[3683] = PortEntry(3683, "bmc-ea", "udp", "BMC EDV/EA")

        ports[3684] = PortEntry(3684, "faxstfx-port", "tcp", "FAXstfX")
        ports[3684] = PortEntry(3684, "faxstfx-port", "udp", "FAXstfX")

        ports[3685] = PortEntry(3685, "dsx-agent", "tcp", "DS Expert Agent")
        ports[3685] = PortEntry(3685, "dsx-agent", "udp", "DS Expert Agent")

        ports[3686] = PortEntry(3686, "tnmpv2", "tcp", "Trivial Network Management")
        ports[3686] = PortEntry(3686, "tnmpv2", "udp", "Trivial Network Management")

        ports[3687] = PortEntry(3687, "simple-push", "tcp", "simple-push")
        ports[3687] = PortEntry(3687, "simple-push", "udp", "simple-push")

        ports[3688] = PortEntry(3688, "simple-push-s", "tcp", "simple-push Secure")
        ports[3688] = PortEntry(3688, "simple-push-s", "udp", "simple-push Secure")

        ports[3689] = PortEntry(3689, "daap", "tcp", "Digital Audio Access Protocol (iTunes)")
        ports[3689] = PortEntry(3689, "daap", "udp", "Digital Audio Access Protocol (iTunes)")

        ports[3690] = PortEntry(3690, "svn", "tcp", "Subversion")
        ports[3690] = PortEntry(3690, "svn", "udp", "Subversion")

        ports[3691] = PortEntry(3691, "magaya-network", "tcp", "Magaya Network Port")
        ports[3691] = PortEntry(3691, "magaya-network", "udp", "Magaya Network Port")

        ports[3692] = PortEntry(3692, "intelsync", "tcp", "Brimstone IntelSync")
        ports[3692] = PortEntry(3692, "intelsync", "udp", "Brimstone IntelSync")

        // The udp statement replaces the named tcp record with a nameless 'Reserved' one, so
        // ports[3693] carries no name after populate.
        ports[3693] = PortEntry(3693, "easl", "tcp", "Emergency Automatic Structure Lockdown System")
        ports[3693] = PortEntry(3693, null, "udp", "Reserved")

        // 3694 is present as a key with a null name and protocol and the description 'Unassigned',
        // the same shape as 3546.
        ports[3694] = PortEntry(3694, null, null, "Unassigned")

        ports[3695] = PortEntry(3695, "bmc-data-coll", "tcp", "BMC Data Collection")
        ports[3695] = PortEntry(3695, "bmc-data-coll", "udp", "BMC Data Collection")

        ports[3696] = PortEntry(3696, "telnetcpcd", "tcp", "Telnet Com Port Control")
        ports[3696] = PortEntry(3696, "telnetcpcd", "udp", "Telnet Com Port Control")

        ports[3697] = PortEntry(3697, "nw-license", "tcp", "NavisWorks License System")
        ports[3697] = PortEntry(3697, "nw-license", "udp", "NavisWorks License System")

        ports[3698] = PortEntry(3698, "sagectlpanel", "tcp", "SAGECTLPANEL")
        ports[3698] = PortEntry(3698, "sagectlpanel", "udp", "SAGECTLPANEL")

        ports[3699] = PortEntry(3699, "kpn-icw", "tcp", "Internet Call Waiting")
        ports[3699] = PortEntry(3699, "kpn-icw", "udp", "Internet Call Waiting")

        ports[3700] = PortEntry(3700, "lrs-paging", "tcp", "LRS NetPage")
        ports[3700] = PortEntry(3700, "lrs-paging", "udp", "LRS NetPage")

        ports[3701] = PortEntry(3701, "netcelera", "tcp", "NetCelera")
        ports[3701] = PortEntry(3701, "netcelera", "udp", "NetCelera")

        ports[3702] = PortEntry(3702, "ws-discovery", "tcp", "Web Service Discovery")
        ports[3702] = PortEntry(3702, "ws-discovery", "udp", "Web Service Discovery")

        ports[3703] = PortEntry(3703, "adobeserver-3", "tcp", "Adobe Server 3")
        ports[3703] = PortEntry(3703, "adobeserver-3", "udp", "Adobe Server 3")

        ports[3704] = PortEntry(3704, "adobeserver-4", "tcp", "Adobe Server 4")
        ports[3704] = PortEntry(3704, "adobeserver-4", "udp", "Adobe Server 4")

        ports[3705] = PortEntry(3705, "adobeserver-5", "tcp", "Adobe Server 5")
        ports[3705] = PortEntry(3705, "adobeserver-5", "udp", "Adobe Server 5")

        ports[3706] = PortEntry(3706, "rt-event", "tcp", "Real-Time Event Port")
        ports[3706] = PortEntry(3706, "rt-event", "udp", "Real-Time Event Port")

        ports[3707] = PortEntry(3707, "rt-event-s", "tcp", "Real-Time Event Secure Port")
        ports[3707] = PortEntry(3707, "rt-event-s", "udp", "Real-Time Event Secure Port")

        // The ' - ' inside the description is plain text. Nothing here treats it as a separator
        // between fields.
        ports[3708] = PortEntry(3708, "sun-as-iiops", "tcp", "Sun App Svr - Naming")
        ports[3708] = PortEntry(3708, "sun-as-iiops", "udp", "Sun App Svr - Naming")

        ports[3709] = PortEntry(3709, "ca-idms", "tcp", "CA-IDMS Server")
        ports[3709] = PortEntry(3709, "ca-idms", "udp", "CA-IDMS Server")

        ports[3710] = PortEntry(3710, "portgate-auth", "tcp", "PortGate Authentication")
        ports[3710] = PortEntry(3710, "portgate-auth", "udp", "PortGate Authentication")

        ports[3711] = PortEntry(3711, "edb-server2", "tcp", "EBD Server 2")
        ports[3711] = PortEntry(3711, "edb-server2", "udp", "EBD Server 2")

        ports[3712] = PortEntry(3712, "sentinel-ent", "tcp", "Sentinel Enterprise")
        ports[3712] = PortEntry(3712, "sentinel-ent", "udp", "Sentinel Enterprise")

        ports[3713] = PortEntry(3713, "tftps", "tcp", "TFTP over TLS")
        ports[3713] = PortEntry(3713, "tftps", "udp", "TFTP over TLS")

        ports[3714] = PortEntry(3714, "delos-dms", "tcp", "DELOS Direct Messaging")
        ports[3714] = PortEntry(3714, "delos-dms", "udp", "DELOS Direct Messaging")

        ports[3715] = PortEntry(3715, "anoto-rendezv", "tcp", "Anoto Rendezvous Port")
        ports[3715] = PortEntry(3715, "anoto-rendezv", "udp", "Anoto Rendezvous Port")

        // Names are not unique identifiers in this map. The same name string may appear under
        // several keys, and the map indexes only by number, so finding a record by name means
        // scanning the values.
        ports[3716] = PortEntry(3716, "wv-csp-sms-cir", "tcp", "WV CSP SMS CIR Channel")
        ports[3716] = PortEntry(3716, "wv-csp-sms-cir", "udp", "WV CSP SMS CIR Channel")

        ports[3717] = PortEntry(3717, "wv-csp-udp-cir", "tcp", "WV CSP UDP/IP CIR Channel")
        ports[3717] = PortEntry(3717, "wv-csp-udp-cir", "udp", "WV CSP UDP/IP CIR Channel")

        ports[3718] = PortEntry(3718, "opus-services", "tcp", "OPUS Server Port")
        ports[3718] = PortEntry(3718, "opus-services", "udp", "OPUS Server Port")

        ports[3719] = PortEntry(3719, "itelserverport", "tcp", "iTel Server Port")
        ports[3719] = PortEntry(3719, "itelserverport", "udp", "iTel Server Port")

        ports[3720] = PortEntry(3720, "ufastro-instr", "tcp", "UF Astro. Instr. Services")
        ports[3720] = PortEntry(3720, "ufastro-instr", "udp", "UF Astro. Instr. Services")

        ports[3721] = PortEntry(3721, "xsync", "tcp", "Xsync")
        ports[3721] = PortEntry(3721, "xsync", "udp", "Xsync")

        ports[3722] = PortEntry(3722, "xserveraid", "tcp", "Xserve RAID")
        ports[3722] = PortEntry(3722, "xserveraid", "udp", "Xserve RAID")

        ports[3723] = PortEntry(3723, "sychrond", "tcp", "Sychron Service Daemon")
        ports[3723] = PortEntry(3723, "sychrond", "udp", "Sychron Service Daemon")

        ports[3724] = PortEntry(3724, "blizwow", "tcp", "World of Warcraft")
        ports[3724] = PortEntry(3724, "blizwow", "udp", "World of Warcraft")

        ports[3725] = PortEntry(3725, "na-er-tip", "tcp", "Netia NA-ER Port")
        ports[3725] = PortEntry(3725, "na-er-tip", "udp", "Netia NA-ER Port")

        ports[3726] = PortEntry(3726, "array-manager", "tcp", "Xyratex Array Manager")
        ports[3726] = PortEntry(3726, "array-manager", "udp", "Xyratex Array Manager")

        ports[3727] = PortEntry(3727, "e-mdu", "tcp", "Ericsson Mobile Data Unit")
        ports[3727] = PortEntry(3727, "e-mdu", "udp", "Ericsson Mobile Data Unit")

        ports[3728] = PortEntry(3728, "e-woa", "tcp", "Ericsson Web on Air")
        ports[3728] = PortEntry(3728, "e-woa", "udp", "Ericsson Web on Air")

        ports[3729] = PortEntry(3729, "fksp-audit", "tcp", "Fireking Audit Port")
        ports[3729] = PortEntry(3729, "fksp-audit", "udp", "Fireking Audit Port")

        ports[3730] = PortEntry(3730, "client-ctrl", "tcp", "Client Control")
        ports[3730] = PortEntry(3730, "client-ctrl", "udp", "Client Control")

        // 3731 is the last port in this block written for both protocols, and its udp record is
        // the one kept.
        ports[3731] = PortEntry(3731, "smap", "tcp", "Service Manager")
        ports[3731] = PortEntry(3731, "smap", "udp", "Service Manager")

        // The last statement writes 3732 once, for tcp only, with no udp statement after it. This
        // makes 3732 the only key in this block whose kept record reports 'tcp'. populate returns
        // after this line, and the caller's map now holds every record written above.
        ports[3732] = PortEntry(3732, "m-wnn", "tcp", "Mobile Wnn")
    }
}
