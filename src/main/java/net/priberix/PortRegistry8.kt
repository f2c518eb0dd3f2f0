/*
 * Fills a map that the caller supplies with a fixed table of service registrations for ports 4321
 * to 5298, keyed by port number, one indexed assignment per row. The object keeps no state of its
 * own. Everything it produces goes into the map passed to populate, which the caller creates, owns
 * and reads afterwards. The key is only the port number, so each assignment replaces whatever that
 * port already held. When a port is listed more than once, the row written last is the only one
 * left. Rows run in one straight pass with no branching, so the order of rows within a port alone
 * decides which entry survives.
 */
package net.priberix

import java.util.HashMap

/**
 * The singleton has no fields. Calling populate twice on the same map leaves it exactly as one
 * call would, because every key ends with the same final value each time.
 */
object PortRegistry8 {
/**
 * With this annotation, Java code can call the method as PortRegistry8.populate(map), as a static
 * method, instead of going through the object's INSTANCE field.
 */
@JvmStatic
fun populate(x: HashMap<Int, PortEntry>) {
// PortEntry takes, in order: the port number again (the same value as the key, so entry and key
// agree), a service name, a protocol string and a description. Later rows pass null for the name
// and protocol, so both accept null.
x[4321] = PortEntry(4321, "rwhois", "tcp", "Remote Who Is")
// This row uses the same key, 4321, as the row above, so this udp entry replaces the tcp one.
// After the call, map[4321] is the udp entry. In every tcp-then-udp pair below, likewise, only the
// second row is kept.
x[4321] = PortEntry(4321, "rwhois", "udp", "Remote Who Is")
x[4322] = PortEntry(4322, "trim-event", "tcp", "TRIM Event Service")
x[4322] = PortEntry(4322, "trim-event", "udp", "TRIM Event Service")
x[4323] = PortEntry(4323, "trim-ice", "tcp", "TRIM ICE Service")
x[4323] = PortEntry(4323, "trim-ice", "udp", "TRIM ICE Service")
// Port 4324 has a single row with a null name and a null protocol. A lookup therefore returns an
// entry, not null. Callers must tell this "listed but empty" entry apart from a port no row
// writes: map[4337] returns null, because nothing here writes keys 4337 to 4339.
x[4324] = PortEntry(4324, null, null, "Reserved")
// The two rows for 4325 differ in service name, not only in protocol. The udp row is written
// second, so the name read back for 4325 is the udp row's name and the tcp name is not kept.
x[4325] = PortEntry(4325, "geognosisadmin", "tcp",
"Cadcorp GeognoSIS Administrator")
x[4325] = PortEntry(4325, "geognosisman", "udp",
"Cadcorp GeognoSIS Administrator")
x[4326] = PortEntry(4326, "geognosis", "tcp", "Cadcorp GeognoSIS")
x[4326] = PortEntry(4326, "geognosis", "udp", "Cadcorp GeognoSIS")
x[4327] = PortEntry(4327, "jaxer-web", "tcp", "Jaxer Web Protocol")
x[4327] = PortEntry(4327, "jaxer-web", "udp", "Jaxer Web Protocol")
x[4328] = PortEntry(4328, "jaxer-manager", "tcp",
"Jaxer Manager Command Protocol")
x[4328] = PortEntry(4328, "jaxer-manager", "udp",
"Jaxer Manager Command Protocol")
// The named tcp row for 4329 is followed by a udp row with a null name and "Reserved". The
// reserved row comes last and wins, so map[4329] has a null name even though a name was registered
// above. Ports 4330 to 4332 and 4334 to 4336 end the same way.
x[4329] = PortEntry(4329, "publiqare-sync", "tcp",
"PubliQare Distributed Environment Synchronisation Engine")
x[4329] = PortEntry(4329, null, "udp", "Reserved")
x[4330] = PortEntry(4330, "dey-sapi", "tcp",
"DEY Storage Administration REST API")
x[4330] = PortEntry(4330, null, "udp", "Reserved")
x[4331] = PortEntry(4331, "ktickets-rest", "tcp",
"ktickets REST API for event management and ticketing systems (embedded POS devices)")
x[4331] = PortEntry(4331, null, "udp", "Reserved")
x[4332] = PortEntry(4332, "getty-focus", "tcp", "Getty Images FOCUS service")
x[4332] = PortEntry(4332, null, "udp", "Reserved")
// Port 4333 gets three rows, tcp, udp and sctp. The sctp row is written last and is the one kept,
// so the stored protocol string is "sctp".
x[4333] = PortEntry(4333, "ahsp", "tcp",
"ArrowHead Service Protocol (AHSP)")
x[4333] = PortEntry(4333, "ahsp", "udp",
"ArrowHead Service Protocol (AHSP)")
x[4333] = PortEntry(4333, "ahsp", "sctp",
"ArrowHead Service Protocol (AHSP)")
x[4334] = PortEntry(4334, "netconf-ch-ssh", "tcp",
"NETCONF Call Home (SSH)")
x[4334] = PortEntry(4334, null, "udp", "Reserved")
x[4335] = PortEntry(4335, "netconf-ch-tls", "tcp",
"NETCONF Call Home (TLS)")
x[4335] = PortEntry(4335, null, "udp", "Reserved")
x[4336] = PortEntry(4336, "restconf-ch-tls", "tcp",
"RESTCONF Call Home (TLS)")
x[4336] = PortEntry(4336, null, "udp", "Reserved")
// Port 4340 follows a gap. No row writes 4337 to 4339, so those keys keep what the caller's map
// held before, which is nothing in a fresh map.
x[4340] = PortEntry(4340, "gaia", "tcp", "Gaia Connector Protocol")
x[4340] = PortEntry(4340, "gaia", "udp", "Gaia Connector Protocol")
// Port 4341 reverses the pattern of 4329: the reserved tcp row comes first and the named udp row
// second. The named entry survives, so map[4341] holds "lisp-data" with "udp". Which row wins
// depends only on which comes second; 4342 below ends the same way.
x[4341] = PortEntry(4341, null, "tcp", "Reserved")
x[4341] = PortEntry(4341, "lisp-data", "udp", "LISP Data Packets")
x[4342] = PortEntry(4342, null, "tcp", "Reserved")
x[4342] = PortEntry(4342, "lisp-control", "udp", "LISP Control Packets")
// Ports 4343 to 4358 form a run of plain pairs whose name and description are the same on both
// rows. Each port resolves to its udp row, which differs from the dropped tcp row only in the
// protocol string.
x[4343] = PortEntry(4343, "unicall", "tcp", "UNICALL")
x[4343] = PortEntry(4343, "unicall", "udp", "UNICALL")
x[4344] = PortEntry(4344, "vinainstall", "tcp", "VinaInstall")
x[4344] = PortEntry(4344, "vinainstall", "udp", "VinaInstall")
x[4345] = PortEntry(4345, "m4-network-as", "tcp", "Macro 4 Network AS")
x[4345] = PortEntry(4345, "m4-network-as", "udp", "Macro 4 Network AS")
x[4346] = PortEntry(4346, "elanlm", "tcp", "ELAN LM")
x[4346] = PortEntry(4346, "elanlm", "udp", "ELAN LM")
x[4347] = PortEntry(4347, "lansurveyor", "tcp", "LAN Surveyor")
x[4347] = PortEntry(4347, "lansurveyor", "udp", "LAN Surveyor")
x[4348] = PortEntry(4348, "itose", "tcp", "ITOSE")
x[4348] = PortEntry(4348, "itose", "udp", "ITOSE")
x[4349] = PortEntry(4349, "fsportmap", "tcp", "File System Port Map")
x[4349] = PortEntry(4349, "fsportmap", "udp", "File System Port Map")
x[4350] = PortEntry(4350, "net-device", "tcp", "Net Device")
x[4350] = PortEntry(4350, "net-device", "udp", "Net Device")
x[4351] = PortEntry(4351, "plcy-net-svcs", "tcp", "PLCY Net Services")
x[4351] = PortEntry(4351, "plcy-net-svcs", "udp", "PLCY Net Services")
x[4352] = PortEntry(4352, "pjlink", "tcp", "Projector Link")
x[4352] = PortEntry(4352, "pjlink", "udp", "Projector Link")
x[4353] = PortEntry(4353, "f5-iquery", "tcp", "F5 iQuery")
x[4353] = PortEntry(4353, "f5-iquery", "udp", "F5 iQuery")
x[4354] = PortEntry(4354, "qsnet-trans", "tcp", "QSNet Transmitter")
x[4354] = PortEntry(4354, "qsnet-trans", "udp", "QSNet Transmitter")
x[4355] = PortEntry(4355, "qsnet-workst", "tcp", "QSNet Workstation")
x[4355] = PortEntry(4355, "qsnet-workst", "udp", "QSNet Workstation")
x[4356] = PortEntry(4356, "qsnet-assist", "tcp", "QSNet Assistant")
x[4356] = PortEntry(4356, "qsnet-assist", "udp", "QSNet Assistant")
x[4357] = PortEntry(4357, "qsnet-cond", "tcp", "QSNet Conductor")
x[4357] = PortEntry(4357, "qsnet-cond", "udp", "QSNet Conductor")
x[4358] = PortEntry(4358, "qsnet-nucl", "tcp", "QSNet Nucleus")
x[4358] = PortEntry(4358, "qsnet-nucl", "udp", "QSNet Nucleus")
// Breaking the constructor call over two lines is only formatting. This builds the same kind of
// entry as the one-line rows, and the udp row that follows still replaces it.
x[4359] = PortEntry(4359, "omabcastltkm", "tcp",
"OMA BCAST Long-Term Key Messages")
x[4359] = PortEntry(4359, "omabcastltkm", "udp",
"OMA BCAST Long-Term Key Messages")
// Port 4360 gets three rows: a hyphenated name on tcp, an underscored name on tcp, then a reserved
// udp row. The last row decides the result, so map[4360] has a null name, "udp" and "Reserved",
// and neither spelling remains. One key per port means two spellings can never sit side by side.
x[4360] = PortEntry(4360, "matrix-vnet", "tcp",
"Matrix VNet Communication Protocol")
x[4360] = PortEntry(4360, "matrix_vnet", "tcp",
"Matrix VNet Communication Protocol")
x[4360] = PortEntry(4360, null, "udp", "Reserved")
// For 4361 and 4362 the reserved tcp row comes first and the named udp row second, so both ports
// end with their udp service name, not null.
x[4361] = PortEntry(4361, null, "tcp", "Reserved")
x[4361] = PortEntry(4361, "nacnl", "udp",
"NavCom Discovery and Control Port")
x[4362] = PortEntry(4362, null, "tcp", "Reserved")
x[4362] = PortEntry(4362, "afore-vdp-disc", "udp",
"AFORE vNode Discovery protocol")
// For 4366 the named udp row is written first and the reserved tcp row after it. The reserved row
// wins, so map[4366] holds a null name and "tcp". This is the opposite result from 4341, where the
// order was reversed.
x[4366] = PortEntry(4366, "shadowstream", "udp", "ShadowStream System")
x[4366] = PortEntry(4366, null, "tcp", "Reserved")
// A row with a null name and null protocol is marked "Unassigned" here and "Reserved" at 4324.
// Only the description string separates the two kinds of empty entry.
x[4367] = PortEntry(4367, null, null, "Unassigned")
x[4368] = PortEntry(4368, "wxbrief", "tcp", "WeatherBrief Direct")
x[4368] = PortEntry(4368, "wxbrief", "udp", "WeatherBrief Direct")
x[4369] = PortEntry(4369, "epmd", "tcp", "Erlang Port Mapper Daemon")
x[4369] = PortEntry(4369, "epmd", "udp", "Erlang Port Mapper Daemon")
// Port 4370 gets four rows, covering two spellings over two protocols. The fourth, the underscored
// name with "udp", is the one kept, so a search for the hyphenated spelling among stored entries
// finds nothing for 4370.
x[4370] = PortEntry(4370, "elpro-tunnel", "tcp",
"ELPRO V2 Protocol Tunnel")
x[4370] = PortEntry(4370, "elpro_tunnel", "tcp",
"ELPRO V2 Protocol Tunnel")
x[4370] = PortEntry(4370, "elpro-tunnel", "udp",
"ELPRO V2 Protocol Tunnel")
x[4370] = PortEntry(4370, "elpro_tunnel", "udp",
"ELPRO V2 Protocol Tunnel")
// The names for 4371 differ by protocol: a control name on tcp and a discovery name on udp. The
// udp row is written second, so only the discovery name reaches the map.
x[4371] = PortEntry(4371, "l2c-control", "tcp", "LAN2CAN Control")
x[4371] = PortEntry(4371, "l2c-disc", "udp", "LAN2CAN Discovery")
x[4372] = PortEntry(4372, "l2c-data", "tcp", "LAN2CAN Data")
x[4372] = PortEntry(4372, "l2c-data", "udp", "LAN2CAN Data")
x[4373] = PortEntry(4373, "remctl", "tcp",
"Remote Authenticated Command Service")
x[4373] = PortEntry(4373, "remctl", "udp",
"Remote Authenticated Command Service")
x[4374] = PortEntry(4374, "psi-ptt", "tcp", "PSI Push-to-Talk Protocol")
x[4374] = PortEntry(4374, null, "udp", "Reserved")
x[4375] = PortEntry(4375, "tolteces", "tcp", "Toltec EasyShare")
x[4375] = PortEntry(4375, "tolteces", "udp", "Toltec EasyShare")
x[4376] = PortEntry(4376, "bip", "tcp", "BioAPI Interworking")
x[4376] = PortEntry(4376, "bip", "udp", "BioAPI Interworking")
x[4377] = PortEntry(4377, "cp-spxsvr", "tcp", "Cambridge Pixel SPx Server")
x[4377] = PortEntry(4377, "cp-spxsvr", "udp", "Cambridge Pixel SPx Server")
x[4378] = PortEntry(4378, "cp-spxdpy", "tcp", "Cambridge Pixel SPx Display")
x[4378] = PortEntry(4378, "cp-spxdpy", "udp", "Cambridge Pixel SPx Display")
// Port 4379 is followed directly by 4389. Keys 4380 to 4388 get no row and are left untouched.
x[4379] = PortEntry(4379, "ctdb", "tcp", "CTDB")
x[4379] = PortEntry(4379, "ctdb", "udp", "CTDB")
x[4389] = PortEntry(4389, "xandros-cms", "tcp",
"Xandros Community Management Service")
x[4389] = PortEntry(4389, "xandros-cms", "udp",
"Xandros Community Management Service")
x[4390] = PortEntry(4390, "wiegand", "tcp", "Physical Access Control")
x[4390] = PortEntry(4390, "wiegand", "udp", "Physical Access Control")
// Ports 4391, 4392 and 4393 each pair a named tcp row with a later reserved udp row, so all three
// end with null names. Port 4394 below reverses the order and keeps its name.
x[4391] = PortEntry(4391, "apwi-imserver", "tcp",
"American Printware IMServer Protocol")
x[4391] = PortEntry(4391, null, "udp", "Reserved")
x[4392] = PortEntry(4392, "apwi-rxserver", "tcp",
"American Printware RXServer Protocol")
x[4392] = PortEntry(4392, null, "udp", "Reserved")
x[4393] = PortEntry(4393, "apwi-rxspooler", "tcp",
"American Printware RXSpooler Protocol")
x[4393] = PortEntry(4393, null, "udp", "Reserved")
// Here the reserved tcp row precedes the named udp row, so 4394 keeps its udp service name, while
// its neighbours 4391 to 4393 end as "Reserved".
x[4394] = PortEntry(4394, null, "tcp", "Reserved")
x[4394] = PortEntry(4394, "apwi-disc", "udp",
"American Printware Discovery")
x[4395] = PortEntry(4395, "omnivisionesx", "tcp",
"OmniVision communication for Virtual environments")
x[4395] = PortEntry(4395, "omnivisionesx", "udp",
"OmniVision communication for Virtual environments")
// Port 4396 ends as the reserved udp entry. The next row jumps to 4400, so 4397 to 4399 are not
// written.
x[4396] = PortEntry(4396, "fly", "tcp", "Fly Object Space")
x[4396] = PortEntry(4396, null, "udp", "Reserved")
// Ports 4400 to 4406 are plain pairs with the same name and description on both rows. Each
// resolves to the udp row.
x[4400] = PortEntry(4400, "ds-srv", "tcp", "ASIGRA Services")
x[4400] = PortEntry(4400, "ds-srv", "udp", "ASIGRA Services")
x[4401] = PortEntry(4401, "ds-srvr", "tcp",
"ASIGRA Televaulting DS-System Service")
x[4401] = PortEntry(4401, "ds-srvr", "udp",
"ASIGRA Televaulting DS-System Service")
x[4402] = PortEntry(4402, "ds-clnt", "tcp",
"ASIGRA Televaulting DS-Client Service")
x[4402] = PortEntry(4402, "ds-clnt", "udp",
"ASIGRA Televaulting DS-Client Service")
x[4403] = PortEntry(4403, "ds-user", "tcp",
"ASIGRA Televaulting DS-Client Monitoring/Management")
x[4403] = PortEntry(4403, "ds-user", "udp",
"ASIGRA Televaulting DS-Client Monitoring/Management")
x[4404] = PortEntry(4404, "ds-admin", "tcp",
"ASIGRA Televaulting DS-System Monitoring/Management")
x[4404] = PortEntry(4404, "ds-admin", "udp",
"ASIGRA Televaulting DS-System Monitoring/Management")
x[4405] = PortEntry(4405, "ds-mail", "tcp",
"ASIGRA Televaulting Message Level Restore service")
x[4405] = PortEntry(4405, "ds-mail", "udp",
"ASIGRA Televaulting Message Level Restore service")
x[4406] = PortEntry(4406, "ds-slp", "tcp",
"ASIGRA Televaulting DS-Sleeper Service")
x[4406] = PortEntry(4406, "ds-slp", "udp",
"ASIGRA Televaulting DS-Sleeper Service")
// Ports 4407 to 4411 each put the reserved udp row last, so all five end with a null name and
// "Reserved" even though each has a named tcp row.
x[4407] = PortEntry(4407, "nacagent", "tcp", "Network Access Control Agent")
x[4407] = PortEntry(4407, null, "udp", "Reserved")
x[4408] = PortEntry(4408, "slscc", "tcp",
"SLS Technology Control Centre")
x[4408] = PortEntry(4408, null, "udp", "Reserved")
x[4409] = PortEntry(4409, "netcabinet-com", "tcp",
"Net-Cabinet comunication")
x[4409] = PortEntry(4409, null, "udp", "Reserved")
x[4410] = PortEntry(4410, "itwo-server", "tcp",
"RIB iTWO Application Server")
x[4410] = PortEntry(4410, null, "udp", "Reserved")
x[4411] = PortEntry(4411, "found", "tcp", "Found Messaging Protocol")
x[4411] = PortEntry(4411, null, "udp", "Reserved")
// Port 4412 reverses the order, with the reserved tcp row first. The named udp row survives.
x[4412] = PortEntry(4412, null, "tcp", "Reserved")
x[4412] = PortEntry(4412, "smallchat", "udp", "SmallChat")
// The tcp and udp names for 4413 differ: the udp name carries a -disc suffix. That name is written
// second and is the one kept; 4416 below works the same way.
x[4413] = PortEntry(4413, "avi-nms", "tcp", "AVI Systems NMS")
x[4413] = PortEntry(4413, "avi-nms-disc", "udp", "AVI Systems NMS")
x[4414] = PortEntry(4414, "updog", "tcp",
"Updog Monitoring and Status Framework")
x[4414] = PortEntry(4414, null, "udp", "Reserved")
x[4415] = PortEntry(4415, "brcd-vr-req", "tcp",
"Brocade Virtual Router Request")
x[4415] = PortEntry(4415, null, "udp", "Reserved")
// Port 4416 pairs a player name on tcp with a discovery name on udp. The udp row, written last,
// leaves the discovery name and description in the map.
x[4416] = PortEntry(4416, "pjj-player", "tcp", "PJJ Media Player")
x[4416] = PortEntry(4416, "pjj-player-disc", "udp",
"PJJ Media Player discovery")
x[4417] = PortEntry(4417, "workflowdir", "tcp",
"Workflow Director Communication")
x[4417] = PortEntry(4417, null, "udp", "Reserved")
// For 4418 the reserved tcp row comes first, so the named udp row is kept. For 4417 above and 4419
// below, the named tcp row is followed by a reserved udp row and both end as "Reserved".
x[4418] = PortEntry(4418, null, "tcp", "Reserved")
x[4418] = PortEntry(4418, "axysbridge", "udp",
"AXYS communication protocol")
x[4419] = PortEntry(4419, "cbp", "tcp", "Colnod Binary Protocol")
x[4419] = PortEntry(4419, null, "udp", "Reserved")
// The two rows for 4420 are identical except for the protocol, so the surviving udp entry carries
// the same name and description as the dropped tcp row.
x[4420] = PortEntry(4420, "nvme", "tcp",
"NVM Express over Fabrics storage access")
x[4420] = PortEntry(4420, "nvme", "udp",
"NVM Express over Fabrics storage access")
x[4421] = PortEntry(4421, "scaleft", "tcp",
"Multi-Platform Remote Management for Cloud Infrastructure")
x[4421] = PortEntry(4421, null, "udp", "Reserved")
x[4422] = PortEntry(4422, "tsepisp", "tcp",
"TSEP Installation Service Protocol")
x[4422] = PortEntry(4422, null, "udp", "Reserved")
x[4423] = PortEntry(4423, "thingkit", "tcp", "thingkit secure mesh")
x[4423] = PortEntry(4423, null, "udp", "Reserved")
// Port 4424 is a lone "Unassigned" row with null name and protocol. Nothing overwrites it, so it
// is stored as written.
x[4424] = PortEntry(4424, null, null, "Unassigned")
x[4425] = PortEntry(4425, "netrockey6", "tcp",
"NetROCKEY6 SMART Plus Service")
x[4425] = PortEntry(4425, "netrockey6", "udp",
"NetROCKEY6 SMART Plus Service")
x[4426] = PortEntry(4426, "beacon-port-2", "tcp",
"SMARTS Beacon Port")
x[4426] = PortEntry(4426, "beacon-port-2", "udp",
"SMARTS Beacon Port")
// Ports 4427, 4428 and 4429 each end with the reserved udp row, because it is written after the
// named tcp row.
x[4427] = PortEntry(4427, "drizzle", "tcp",
"Drizzle database server")
x[4427] = PortEntry(4427, null, "udp", "Reserved")
x[4428] = PortEntry(4428, "omviserver", "tcp",
"OMV-Investigation Server-Client")
x[4428] = PortEntry(4428, null, "udp", "Reserved")
x[4429] = PortEntry(4429, "omviagent", "tcp",
"OMV Investigation Agent-Server")
x[4429] = PortEntry(4429, null, "udp", "Reserved")
x[4430] = PortEntry(4430, "rsqlserver", "tcp", "REAL SQL Server")
x[4430] = PortEntry(4430, "rsqlserver", "udp", "REAL SQL Server")
x[4431] = PortEntry(4431, "wspipe", "tcp", "adWISE Pipe")
x[4431] = PortEntry(4431, null, "udp", "Reserved")
x[4432] = PortEntry(4432, "l-acoustics", "tcp",
"L-ACOUSTICS management")
x[4432] = PortEntry(4432, "l-acoustics", "udp",
"L-ACOUSTICS management")
x[4433] = PortEntry(4433, "vop", "tcp",
"Versile Object Protocol")
x[4433] = PortEntry(4433, null, "udp", "Reserved")
// Port 4441 comes after a gap; nothing writes 4434 to 4440. Its reserved tcp row is written first,
// so the named udp row is what remains.
x[4441] = PortEntry(4441, null, "tcp", "Reserved")
x[4441] = PortEntry(4441, "netblox", "udp", "Netblox Protocol")
x[4442] = PortEntry(4442, "saris", "tcp", "Saris")
x[4442] = PortEntry(4442, "saris", "udp", "Saris")
x[4443] = PortEntry(4443, "pharos", "tcp", "Pharos")
x[4443] = PortEntry(4443, "pharos", "udp", "Pharos")
// Port 4444 gets four rows from two different services: two rows of "krb524", then two of
// "nv-video". The last row, "nv-video" with "udp", is the only one kept, and the first service
// leaves no trace under 4444.
x[4444] = PortEntry(4444, "krb524", "tcp", "KRB524")
x[4444] = PortEntry(4444, "krb524", "udp", "KRB524")
x[4444] = PortEntry(4444, "nv-video", "tcp", "NV Video default")
x[4444] = PortEntry(4444, "nv-video", "udp", "NV Video default")
x[4445] = PortEntry(4445, "upnotifyp", "tcp", "UPNOTIFYP")
x[4445] = PortEntry(4445, "upnotifyp", "udp", "UPNOTIFYP")
x[4446] = PortEntry(4446, "n1-fwp", "tcp", "N1-FWP")
x[4446] = PortEntry(4446, "n1-fwp", "udp", "N1-FWP")
x[4447] = PortEntry(4447, "n1-rmgmt", "tcp", "N1-RMGMT")
x[4447] = PortEntry(4447, "n1-rmgmt", "udp", "N1-RMGMT")
x[4448] = PortEntry(4448, "asc-slmd", "tcp", "ASC Licence Manager")
x[4448] = PortEntry(4448, "asc-slmd", "udp", "ASC Licence Manager")
x[4449] = PortEntry(4449, "privatewire", "tcp", "PrivateWire")
x[4449] = PortEntry(4449, "privatewire", "udp", "PrivateWire")
x[4450] = PortEntry(4450, "camp", "tcp",
"Common ASCII Messaging Protocol")
x[4450] = PortEntry(4450, "camp", "udp",
"Common ASCII Messaging Protocol")
x[4451] = PortEntry(4451, "ctisystemmsg", "tcp", "CTI System Msg")
x[4451] = PortEntry(4451, "ctisystemmsg", "udp", "CTI System Msg")
x[4452] = PortEntry(4452, "ctiprogramload", "tcp", "CTI Program Load")
x[4452] = PortEntry(4452, "ctiprogramload", "udp", "CTI Program Load")
x[4453] = PortEntry(4453, "nssalertmgr", "tcp", "NSS Alert Manager")
x[4453] = PortEntry(4453, "nssalertmgr", "udp", "NSS Alert Manager")
x[4454] = PortEntry(4454, "nssagentmgr", "tcp", "NSS Agent Manager")
x[4454] = PortEntry(4454, "nssagentmgr", "udp", "NSS Agent Manager")
x[4455] = PortEntry(4455, "prchat-user", "tcp", "PR Chat User")
x[4455] = PortEntry(4455, "prchat-user", "udp", "PR Chat User")
x[4456] = PortEntry(4456, "prchat-server", "tcp", "PR Chat Server")
x[4456] = PortEntry(4456, "prchat-server", "udp", "PR Chat Server")
// The name is stored exactly as written, including the capital letter, since nothing here changes
// its case. The udp row below replaces this one with the same name.
x[4457] = PortEntry(4457, "prRegister", "tcp", "PR Register")
x[4457] = PortEntry(4457, "prRegister", "udp", "PR Register")
x[4458] = PortEntry(4458, "mcp", "tcp",
"Matrix Configuration Protocol")
x[4458] = PortEntry(4458, "mcp", "udp",
"Matrix Configuration Protocol")
// Port 4459 is a single "Unassigned" row with both name and protocol null, stored unchanged.
x[4459] = PortEntry(4459, null, null, "Unassigned")
x[4460] = PortEntry(4460, "ntske", "tcp",
"Network Time Security Key Establishment")
x[4460] = PortEntry(4460, null, "udp", "Reserved")
// Port 4484 follows a gap from 4461 to 4483 that no row writes.
x[4484] = PortEntry(4484, "hpssmgmt", "tcp", "hpssmgmt service")
x[4484] = PortEntry(4484, "hpssmgmt", "udp", "hpssmgmt service")
x[4485] = PortEntry(4485, "assyst-dr", "tcp",
"Assyst Data Repository Service")
x[4485] = PortEntry(4485, null, "udp", "Reserved")
x[4486] = PortEntry(4486, "icms", "tcp",
"Integrated Client Message Service")
x[4486] = PortEntry(4486, "icms", "udp",
"Integrated Client Message Service")
// The tcp row for 4487 has a name ending in -tcp, but the reserved udp row after it replaces it,
// so map[4487] has a null name and "udp".
x[4487] = PortEntry(4487, "prex-tcp", "tcp",
"Protocol for Remote Execution over TCP")
x[4487] = PortEntry(4487, null, "udp", "Reserved")
x[4488] = PortEntry(4488, "awacs-ice", "tcp",
"Apple Wide Area Connectivity Service ICE Bootstrap")
x[4488] = PortEntry(4488, "awacs-ice", "udp",
"Apple Wide Area Connectivity Service ICE Bootstrap")
x[4500] = PortEntry(4500, "ipsec-nat-t", "tcp", "IPsec NAT-Traversal")
x[4500] = PortEntry(4500, "ipsec-nat-t", "udp", "IPsec NAT-Traversal")
// Port 4501 is "Unassigned" with nulls. Port 4502 below is the only row for its port and uses
// "sctp".
x[4501] = PortEntry(4501, null, null, "Unassigned")
// Port 4502 has no competing row, so its sctp entry is kept as is. The next row jumps to 4534,
// leaving 4503 to 4533 unwritten.
x[4502] = PortEntry(4502, "a25-fap-fgw", "sctp",
"A25 (FAP-FGW)")
// The reserved tcp row for 4534 comes first and the named udp row second, so the named entry is
// kept.
x[4534] = PortEntry(4534, null, "tcp", "Reserved")
x[4534] = PortEntry(4534, "armagetronad", "udp",
"Armagetron Advanced Game Server")
x[4535] = PortEntry(4535, "ehs", "tcp", "Event Heap Server")
x[4535] = PortEntry(4535, "ehs", "udp", "Event Heap Server")
x[4536] = PortEntry(4536, "ehs-ssl", "tcp", "Event Heap Server SSL")
x[4536] = PortEntry(4536, "ehs-ssl", "udp", "Event Heap Server SSL")
x[4537] = PortEntry(4537, "wssauthsvc", "tcp",
"WSS Security Service")
x[4537] = PortEntry(4537, "wssauthsvc", "udp",
"WSS Security Service")
x[4538] = PortEntry(4538, "swx-gate", "tcp",
"Software Data Exchange Gateway")
x[4538] = PortEntry(4538, "swx-gate", "udp",
"Software Data Exchange Gateway")
x[4545] = PortEntry(4545, "worldscores", "tcp", "WorldScores")
x[4545] = PortEntry(4545, "worldscores", "udp", "WorldScores")
x[4546] = PortEntry(4546, "sf-lm", "tcp",
"SF License Manager (Sentinel)")
x[4546] = PortEntry(4546, "sf-lm", "udp",
"SF License Manager (Sentinel)")
x[4547] = PortEntry(4547, "lanner-lm", "tcp", "Lanner License Manager")
x[4547] = PortEntry(4547, "lanner-lm", "udp", "Lanner License Manager")
x[4548] = PortEntry(4548, "synchromesh", "tcp", "Synchromesh")
x[4548] = PortEntry(4548, "synchromesh", "udp", "Synchromesh")
x[4549] = PortEntry(4549, "aegate", "tcp", "Aegate PMR Service")
x[4549] = PortEntry(4549, "aegate", "udp", "Aegate PMR Service")
x[4550] = PortEntry(4550, "gds-adppiw-db", "tcp",
"Perman I Interbase Server")
x[4550] = PortEntry(4550, "gds-adppiw-db", "udp",
"Perman I Interbase Server")
x[4551] = PortEntry(4551, "ieee-mih", "tcp", "MIH Services")
x[4551] = PortEntry(4551, "ieee-mih", "udp", "MIH Services")
x[4552] = PortEntry(4552, "menandmice-mon", "tcp",
"Men and Mice Monitoring")
x[4552] = PortEntry(4552, "menandmice-mon", "udp",
"Men and Mice Monitoring")
x[4553] = PortEntry(4553, "icshostsvc", "tcp",
"ICS host services")
x[4553] = PortEntry(4553, null, "udp", "Reserved")
x[4554] = PortEntry(4554, "msfrs", "tcp", "MS FRS Replication")
x[4554] = PortEntry(4554, "msfrs", "udp", "MS FRS Replication")
x[4555] = PortEntry(4555, "rsip", "tcp", "RSIP Port")
x[4555] = PortEntry(4555, "rsip", "udp", "RSIP Port")
// Port 4556 gets three rows whose descriptions name each transport separately. The dccp row is
// written last, so the description read back for 4556 is the DCCP one and the stored protocol is
// "dccp".
x[4556] = PortEntry(4556, "dtn-bundle", "tcp",
"DTN Bundle TCP CL Protocol")
x[4556] = PortEntry(4556, "dtn-bundle", "udp",
"DTN Bundle UDP CL Protocol")
x[4556] = PortEntry(4556, "dtn-bundle", "dccp",
"DTN Bundle DCCP CL Protocol")
// For 4557 and 4558 the reserved tcp row comes first, so both ports keep their named udp entries.
x[4557] = PortEntry(4557, null, "tcp", "Reserved")
x[4557] = PortEntry(4557, "mtcevrunqss", "udp",
"Marathon everRun Quorum Service Server")
x[4558] = PortEntry(4558, null, "tcp", "Reserved")
x[4558] = PortEntry(4558, "mtcevrunqman", "udp",
"Marathon everRun Quorum Service Manager")
x[4559] = PortEntry(4559, "hylafax", "tcp", "HylaFAX")
x[4559] = PortEntry(4559, "hylafax", "udp", "HylaFAX")
// Port 4563 is followed by 4566, so 4564 and 4565 get no row.
x[4563] = PortEntry(4563, "amahi-anywhere", "tcp", "Amahi Anywhere")
x[4563] = PortEntry(4563, null, "udp", "Reserved")
x[4566] = PortEntry(4566, "kwtc", "tcp",
"Kids Watch Time Control Service")
x[4566] = PortEntry(4566, "kwtc", "udp",
"Kids Watch Time Control Service")
x[4567] = PortEntry(4567, "tram", "tcp", "TRAM")
x[4567] = PortEntry(4567, "tram", "udp", "TRAM")
x[4568] = PortEntry(4568, "bmc-reporting", "tcp", "BMC Reporting")
x[4568] = PortEntry(4568, "bmc-reporting", "udp", "BMC Reporting")
x[4569] = PortEntry(4569, "iax", "tcp", "Inter-Asterisk eXchange")
x[4569] = PortEntry(4569, "iax", "udp", "Inter-Asterisk eXchange")
// This call spreads its four arguments over separate lines. The result is the same as a one-line
// row, and the reserved udp row right after it still replaces this entry for 4570.
x[4570] = PortEntry(
4570,
"deploymentmap",
"tcp",
"Service to distribute and update within a site deployment information for Oracle Communications Suite"
)
x[4570] = PortEntry(4570, null, "udp", "Reserved")
x[4573] = PortEntry(
4573,
"cardifftec-back",
"tcp",
"A port for communication between a server and client for a custom backup system"
)
x[4573] = PortEntry(4573, null, "udp", "Reserved")
// Port 4590 comes after an unwritten range, 4574 to 4589. Its reserved udp row is written last, so
// the entry keeps a null name.
x[4590] = PortEntry(4590, "rid", "tcp", "RID over HTTP/TLS")
x[4590] = PortEntry(4590, null, "udp", "Reserved")
x[4591] = PortEntry(4591, "l3t-at-an", "tcp", "HRPD L3T (AT-AN)")
x[4591] = PortEntry(4591, "l3t-at-an", "udp", "HRPD L3T (AT-AN)")
// Port 4592 puts the reserved tcp row first, so its named udp row survives, while 4590 just above
// ends reserved.
x[4592] = PortEntry(4592, null, "tcp", "Reserved")
x[4592] = PortEntry(4592, "hrpd-ith-at-an", "udp",
"HRPD-ITH (AT-AN)")
x[4593] = PortEntry(4593, "ipt-anri-anri", "tcp",
"IPT (ANRI-ANRI)")
x[4593] = PortEntry(4593, "ipt-anri-anri", "udp",
"IPT (ANRI-ANRI)")
x[4594] = PortEntry(4594, "ias-session", "tcp",
"IAS-Session (ANRI-ANRI)")
x[4594] = PortEntry(4594, "ias-session", "udp",
"IAS-Session (ANRI-ANRI)")
x[4595] = PortEntry(4595, "ias-paging", "tcp",
"IAS-Paging (ANRI-ANRI)")
x[4595] = PortEntry(4595, "ias-paging", "udp",
"IAS-Paging (ANRI-ANRI)")
x[4596] = PortEntry(4596, "ias-neighbor", "tcp",
"IAS-Neighbor (ANRI-ANRI)")
x[4596] = PortEntry(4596, "ias-neighbor", "udp",
"IAS-Neighbor (ANRI-ANRI)")
x[4597] = PortEntry(4597, "a21-an-1xbs", "tcp",
"A21 (AN-1xBS)")
x[4597] = PortEntry(4597, "a21-an-1xbs", "udp",
"A21 (AN-1xBS)")
x[4598] = PortEntry(4598, "a16-an-an", "tcp", "A16 (AN-AN)")
x[4598] = PortEntry(4598, "a16-an-an", "udp", "A16 (AN-AN)")
x[4599] = PortEntry(4599, "a17-an-an", "tcp", "A17 (AN-AN)")
x[4599] = PortEntry(4599, "a17-an-an", "udp", "A17 (AN-AN)")
x[4600] = PortEntry(4600, "piranha1", "tcp", "Piranha1")
x[4600] = PortEntry(4600, "piranha1", "udp", "Piranha1")
x[4601] = PortEntry(4601, "piranha2", "tcp", "Piranha2")
x[4601] = PortEntry(4601, "piranha2", "udp", "Piranha2")
// Ports 4602 to 4606 all end with the reserved udp row. Their named tcp rows are each replaced
// straight after being written.
x[4602] = PortEntry(4602, "mtsserver", "tcp", "EAX MTS Server")
x[4602] = PortEntry(4602, null, "udp", "Reserved")
x[4603] = PortEntry(4603, "menandmice-upg", "tcp",
"Men & Mice Upgrade Agent")
x[4603] = PortEntry(4603, null, "udp", "Reserved")
x[4604] = PortEntry(4604, "irp", "tcp",
"Identity Registration Protocol")
x[4604] = PortEntry(4604, null, "udp", "Reserved")
x[4605] = PortEntry(4605, "sixchat", "tcp",
"Direct End to End Secure Chat Protocol")
x[4605] = PortEntry(4605, null, "udp", "Reserved")
x[4606] = PortEntry(4606, "sixid", "tcp",
"Secure ID to IP registration and lookup")
x[4606] = PortEntry(4606, null, "udp", "Reserved")
// Port 4621 follows an unwritten gap from 4607 to 4620. Its reserved tcp row is written first, so
// the named udp row is kept.
x[4621] = PortEntry(4621, null, "tcp", "Reserved")
x[4621] = PortEntry(4621, "ventoso", "udp",
"Bidirectional single port remote radio VOIP and Control stream")
// The description literal holds three \n escapes followed by runs of spaces, plus escaped double
// quotes. The stored string therefore spans four lines and keeps that indentation, and any code
// that prints descriptions on one line will see the breaks. The udp row below carries the same
// text and is the one kept.
x[4646] = PortEntry(
4646,
"dots-signal",
"tcp",
"Distributed Denial-of-Service Open Threat Signaling (DOTS) \n      Signal Channel Protocol. The service name is used to construct the SRV \n      service names \"_dots-signal._udp\" and \"_dots-signal._tcp\" for \n      discovering DOTS servers used to establish DOTS signal channel."
)
x[4646] = PortEntry(
4646,
"dots-signal",
"udp",
"Distributed Denial-of-Service Open Threat Signaling (DOTS) \n      Signal Channel Protocol. The service name is used to construct the SRV \n      service names \"_dots-signal._udp\" and \"_dots-signal._tcp\" for \n      discovering DOTS servers used to establish DOTS signal channel."
)
// Ports 4658 to 4692 form a long run of plain pairs whose two rows differ only in protocol. Each
// port resolves to its udp row.
x[4658] = PortEntry(4658, "playsta2-app", "tcp",
"PlayStation2 App Port")
x[4658] = PortEntry(4658, "playsta2-app", "udp",
"PlayStation2 App Port")
x[4659] = PortEntry(4659, "playsta2-lob", "tcp",
"PlayStation2 Lobby Port")
x[4659] = PortEntry(4659, "playsta2-lob", "udp",
"PlayStation2 Lobby Port")
x[4660] = PortEntry(4660, "smaclmgr", "tcp", "smaclmgr")
x[4660] = PortEntry(4660, "smaclmgr", "udp", "smaclmgr")
x[4661] = PortEntry(4661, "kar2ouche", "tcp",
"Kar2ouche Peer location service")
x[4661] = PortEntry(4661, "kar2ouche", "udp",
"Kar2ouche Peer location service")
x[4662] = PortEntry(4662, "oms", "tcp",
"OrbitNet Message Service")
x[4662] = PortEntry(4662, "oms", "udp",
"OrbitNet Message Service")
x[4663] = PortEntry(4663, "noteit", "tcp", "Note It! Message Service")
x[4663] = PortEntry(4663, "noteit", "udp", "Note It! Message Service")
x[4664] = PortEntry(4664, "ems", "tcp", "Rimage Messaging Server")
x[4664] = PortEntry(4664, "ems", "udp", "Rimage Messaging Server")
x[4665] = PortEntry(4665, "contclientms", "tcp",
"Container Client Message Service")
x[4665] = PortEntry(4665, "contclientms", "udp",
"Container Client Message Service")
x[4666] = PortEntry(4666, "eportcomm", "tcp",
"E-Port Message Service")
x[4666] = PortEntry(4666, "eportcomm", "udp",
"E-Port Message Service")
x[4667] = PortEntry(4667, "mmacomm", "tcp", "MMA Comm Services")
x[4667] = PortEntry(4667, "mmacomm", "udp", "MMA Comm Services")
x[4668] = PortEntry(4668, "mmaeds", "tcp", "MMA EDS Service")
x[4668] = PortEntry(4668, "mmaeds", "udp", "MMA EDS Service")
x[4669] = PortEntry(4669, "eportcommdata", "tcp",
"E-Port Data Service")
x[4669] = PortEntry(4669, "eportcommdata", "udp",
"E-Port Data Service")
x[4670] = PortEntry(4670, "light", "tcp",
"Light packets transfer protocol")
x[4670] = PortEntry(4670, "light", "udp",
"Light packets transfer protocol")
x[4671] = PortEntry(4671, "acter", "tcp", "Bull RSF action server")
x[4671] = PortEntry(4671, "acter", "udp", "Bull RSF action server")
x[4672] = PortEntry(4672, "rfa", "tcp", "remote file access server")
x[4672] = PortEntry(4672, "rfa", "udp", "remote file access server")
x[4673] = PortEntry(4673, "cxws", "tcp", "CXWS Operations")
x[4673] = PortEntry(4673, "cxws", "udp", "CXWS Operations")
x[4674] = PortEntry(4674, "appiq-mgmt", "tcp",
"AppIQ Agent Management")
x[4674] = PortEntry(4674, "appiq-mgmt", "udp",
"AppIQ Agent Management")
x[4675] = PortEntry(4675, "dhct-status", "tcp", "BIAP Device Status")
x[4675] = PortEntry(4675, "dhct-status", "udp", "BIAP Device Status")
x[4676] = PortEntry(4676, "dhct-alerts", "tcp", "BIAP Generic Alert")
x[4676] = PortEntry(4676, "dhct-alerts", "udp", "BIAP Generic Alert")
x[4677] = PortEntry(4677, "bcs", "tcp", "Business Continuity Servi")
x[4677] = PortEntry(4677, "bcs", "udp", "Business Continuity Servi")
x[4678] = PortEntry(4678, "traversal", "tcp", "boundary traversal")
x[4678] = PortEntry(4678, "traversal", "udp", "boundary traversal")
x[4679] = PortEntry(4679, "mgesupervision", "tcp",
"MGE UPS Supervision")
x[4679] = PortEntry(4679, "mgesupervision", "udp",
"MGE UPS Supervision")
x[4680] = PortEntry(4680, "mgemanagement", "tcp",
"MGE UPS Management")
x[4680] = PortEntry(4680, "mgemanagement", "udp",
"MGE UPS Management")
x[4681] = PortEntry(4681, "parliant", "tcp",
"Parliant Telephony System")
x[4681] = PortEntry(4681, "parliant", "udp",
"Parliant Telephony System")
x[4682] = PortEntry(4682, "finisar", "tcp", "finisar")
x[4682] = PortEntry(4682, "finisar", "udp", "finisar")
x[4683] = PortEntry(4683, "spike", "tcp", "Spike Clipboard Service")
x[4683] = PortEntry(4683, "spike", "udp", "Spike Clipboard Service")
x[4684] = PortEntry(4684, "rfid-rp1", "tcp",
"RFID Reader Protocol 1.0")
x[4684] = PortEntry(4684, "rfid-rp1", "udp",
"RFID Reader Protocol 1.0")
x[4685] = PortEntry(4685, "autopac", "tcp", "Autopac Protocol")
x[4685] = PortEntry(4685, "autopac", "udp", "Autopac Protocol")
x[4686] = PortEntry(4686, "msp-os", "tcp", "Manina Service Protocol")
x[4686] = PortEntry(4686, "msp-os", "udp", "Manina Service Protocol")
x[4687] = PortEntry(4687, "nst", "tcp", "Network Scanner Tool FTP")
x[4687] = PortEntry(4687, "nst", "udp", "Network Scanner Tool FTP")
x[4688] = PortEntry(4688, "mobile-p2p", "tcp", "Mobile P2P Service")
x[4688] = PortEntry(4688, "mobile-p2p", "udp", "Mobile P2P Service")
x[4689] = PortEntry(4689, "altovacentral", "tcp",
"Altova DatabaseCentral")
x[4689] = PortEntry(4689, "altovacentral", "udp",
"Altova DatabaseCentral")
x[4690] = PortEntry(4690, "prelude", "tcp", "Prelude IDS message proto")
x[4690] = PortEntry(4690, "prelude", "udp", "Prelude IDS message proto")
x[4691] = PortEntry(4691, "mtn", "tcp", "monotone Netsync Protocol")
x[4691] = PortEntry(4691, "mtn", "udp", "monotone Netsync Protocol")
x[4692] = PortEntry(4692, "conspiracy", "tcp", "Conspiracy messaging")
x[4692] = PortEntry(4692, "conspiracy", "udp", "Conspiracy messaging")
// Port 4700 starts a new run after 4693 to 4699, which no row writes.
x[4700] = PortEntry(4700, "netxms-agent", "tcp", "NetXMS Agent")
x[4700] = PortEntry(4700, "netxms-agent", "udp", "NetXMS Agent")
x[4701] = PortEntry(4701, "netxms-mgmt", "tcp", "NetXMS Management")
x[4701] = PortEntry(4701, "netxms-mgmt", "udp", "NetXMS Management")
x[4702] = PortEntry(4702, "netxms-sync", "tcp",
"NetXMS Server Synchronization")
x[4702] = PortEntry(4702, "netxms-sync", "udp",
"NetXMS Server Synchronization")
// The named tcp row for 4703 is replaced by the reserved udp row right after it, so the long
// description here never stays in the map.
x[4703] = PortEntry(
4703,
"npqes-test",
"tcp",
"Network Performance Quality Evaluation System Test Service"
)
x[4703] = PortEntry(4703, null, "udp", "Reserved")
x[4704] = PortEntry(4704, "assuria-ins", "tcp", "Assuria Insider")
x[4704] = PortEntry(4704, null, "udp", "Reserved")
// Port 4711 gets three rows with the same name and description. The sctp row comes last and is the
// one kept.
x[4711] = PortEntry(4711, "trinity-dist", "tcp",
"Trinity Trust Network Node Communication")
x[4711] = PortEntry(4711, "trinity-dist", "udp",
"Trinity Trust Network Node Communication")
x[4711] = PortEntry(4711, "trinity-dist", "sctp",
"Trinity Trust Network Node Communication")
x[4725] = PortEntry(4725, "truckstar", "tcp", "TruckStar Service")
x[4725] = PortEntry(4725, "truckstar", "udp", "TruckStar Service")
// The reserved tcp row for 4726 precedes the named udp row, so the named udp entry remains.
x[4726] = PortEntry(4726, null, "tcp", "Reserved")
x[4726] = PortEntry(4726, "a26-fap-fgw", "udp", "A26 (FAP-FGW)")
// The tcp and udp names for 4727 differ: the udp row carries a discovery name and description.
// Being written last, the udp row leaves those in the map.
x[4727] = PortEntry(4727, "fcis", "tcp",
"F-Link Client Information Service")
x[4727] = PortEntry(4727, "fcis-disc", "udp",
"F-Link Client Information Service Discovery")
x[4728] = PortEntry(4728, "capmux", "tcp", "CA Port Multiplexer")
x[4728] = PortEntry(4728, "capmux", "udp", "CA Port Multiplexer")
x[4729] = PortEntry(4729, null, "tcp", "Reserved")
x[4729] = PortEntry(4729, "gsmtap", "udp", "GSM Interface Tap")
x[4730] = PortEntry(4730, "gearman", "tcp", "Gearman Job Queue System")
x[4730] = PortEntry(4730, "gearman", "udp", "Gearman Job Queue System")
// Port 4731 ends reserved, because its udp row comes last. Port 4732 below reverses the order and
// keeps its udp name.
x[4731] = PortEntry(4731, "remcap", "tcp", "Remote Capture Protocol")
x[4731] = PortEntry(4731, null, "udp", "Reserved")
x[4732] = PortEntry(4732, null, "tcp", "Reserved")
x[4732] = PortEntry(4732, "ohmtrigger", "udp", "OHM server trigger")
x[4733] = PortEntry(4733, "resorcs", "tcp",
"RES Orchestration Catalog Services")
x[4733] = PortEntry(4733, null, "udp", "Reserved")
x[4737] = PortEntry(4737, "ipdr-sp", "tcp", "IPDR/SP")
x[4737] = PortEntry(4737, "ipdr-sp", "udp", "IPDR/SP")
x[4738] = PortEntry(4738, "solera-lpn", "tcp", "SoleraTec Locator")
x[4738] = PortEntry(4738, "solera-lpn", "udp", "SoleraTec Locator")
// Port 4739 is written as tcp, udp, then sctp, so the surviving entry is the sctp one.
x[4739] = PortEntry(4739, "ipfix", "tcp", "IP Flow Info Export")
x[4739] = PortEntry(4739, "ipfix", "udp", "IP Flow Info Export")
x[4739] = PortEntry(4739, "ipfix", "sctp", "IP Flow Info Export")
// Port 4740 is written in a different order, tcp, sctp, then udp. Unlike 4739 just above, it ends
// with "udp" and the description mentioning DTLS. Reordering these rows would change the stored
// protocol.
x[4740] = PortEntry(4740, "ipfixs", "tcp", "ipfix protocol over TLS")
x[4740] = PortEntry(4740, "ipfixs", "sctp",
"ipfix protocol over DTLS")
x[4740] = PortEntry(4740, "ipfixs", "udp",
"ipfix protocol over DTLS")
x[4741] = PortEntry(4741, "lumimgrd", "tcp", "Luminizer Manager")
x[4741] = PortEntry(4741, "lumimgrd", "udp", "Luminizer Manager")
// The udp row for 4742 has its own name, with an -sdp suffix, and its own description. It replaces
// the tcp row, so the shorter tcp name is not kept.
x[4742] = PortEntry(4742, "sicct", "tcp", "SICCT")
x[4742] = PortEntry(4742, "sicct-sdp", "udp",
"SICCT Service Discovery Protocol")
x[4743] = PortEntry(4743, "openhpid", "tcp", "openhpi HPI service")
x[4743] = PortEntry(4743, "openhpid", "udp", "openhpi HPI service")
x[4744] = PortEntry(4744, "ifsp", "tcp",
"Internet File Synchronization Protocol")
x[4744] = PortEntry(4744, "ifsp", "udp",
"Internet File Synchronization Protocol")
x[4745] = PortEntry(4745, "fmp", "tcp", "Funambol Mobile Push")
x[4745] = PortEntry(4745, "fmp", "udp", "Funambol Mobile Push")
x[4746] = PortEntry(4746, null, "tcp", "Reserved")
x[4746] = PortEntry(4746, "intelliadm-disc", "udp",
"IntelliAdmin Discovery")
// For 4747 the named udp row is written first and the reserved tcp row second, so the port ends
// reserved. Port 4748 is not written at all.
x[4747] = PortEntry(4747, "buschtrommel", "udp",
"peer-to-peer file exchange protocol")
x[4747] = PortEntry(4747, null, "tcp", "Reserved")
x[4749] = PortEntry(4749, "profilemac", "tcp", "Profile for Mac")
x[4749] = PortEntry(4749, "profilemac", "udp", "Profile for Mac")
x[4750] = PortEntry(4750, "ssad", "tcp",
"Simple Service Auto Discovery")
x[4750] = PortEntry(4750, "ssad", "udp",
"Simple Service Auto Discovery")
x[4751] = PortEntry(4751, "spocp", "tcp",
"Simple Policy Control Protocol")
x[4751] = PortEntry(4751, "spocp", "udp",
"Simple Policy Control Protocol")
x[4752] = PortEntry(4752, "snap", "tcp",
"Simple Network Audio Protocol")
x[4752] = PortEntry(4752, "snap", "udp",
"Simple Network Audio Protocol")
// The udp row for 4753, written on several lines, carries a -disc name and replaces the tcp row,
// so the discovery name and description are what remain.
x[4753] = PortEntry(4753, "simon", "tcp",
"Simple Invocation of Methods Over Network (SIMON)")
x[4753] = PortEntry(
4753,
"simon-disc",
"udp",
"Simple Invocation of Methods Over Network (SIMON) Discovery"
)
// Ports 4754 and 4755 each put the reserved tcp row first, so both keep their named udp entries.
x[4754] = PortEntry(4754, null, "tcp", "Reserved")
x[4754] = PortEntry(4754, "gre-in-udp", "udp",
"GRE-in-UDP Encapsulation")
x[4755] = PortEntry(4755, null, "tcp", "Reserved")
x[4755] = PortEntry(4755, "gre-udp-dtls", "udp",
"GRE-in-UDP Encapsulation with DTLS")
// The name here starts with capital letters and is stored as written. The reserved udp row below
// replaces it anyway, so 4756 ends with a null name.
x[4756] = PortEntry(4756, "RDCenter", "tcp",
"Reticle Decision Center")
x[4756] = PortEntry(4756, null, "udp", "Reserved")
x[4774] = PortEntry(4774, "converge", "tcp", "Converge RPC")
x[4774] = PortEntry(4774, null, "udp", "Reserved")
x[4784] = PortEntry(4784, "bfd-multi-ctl", "tcp", "BFD Multihop Control")
x[4784] = PortEntry(4784, "bfd-multi-ctl", "udp",
"BFD Multihop Control")
// Port 4785 puts the reserved tcp row first and keeps its named udp row. Ports 4786 to 4788 below
// end reserved, because their reserved rows come last.
x[4785] = PortEntry(4785, null, "tcp", "Reserved")
x[4785] = PortEntry(4785, "cncp", "udp", "Cisco Nexus Control Protocol")
x[4786] = PortEntry(4786, "smart-install", "tcp", "Smart Install Service")
x[4786] = PortEntry(4786, null, "udp", "Reserved")
x[4787] = PortEntry(
4787,
"sia-ctrl-plane",
"tcp",
"Service Insertion Architecture (SIA) Control-Plane"
)
x[4787] = PortEntry(4787, null, "udp", "Reserved")
x[4788] = PortEntry(4788, "xmcp", "tcp",
"eXtensible Messaging Client Protocol")
x[4788] = PortEntry(4788, null, "udp", "Reserved")
// Ports 4789, 4790 and 4791 each write the named udp row first and a reserved tcp row after it.
// All three end with a null name, "tcp" and "Reserved", so the udp registrations do not survive in
// the map.
x[4789] = PortEntry(4789, "vxlan", "udp",
"Virtual eXtensible Local Area Network (VXLAN)")
x[4789] = PortEntry(4789, null, "tcp", "Reserved")
x[4790] = PortEntry(
4790,
"vxlan-gpe",
"udp",
"Generic Protocol Extension for Virtual eXtensible Local Area Network (VXLAN)"
)
x[4790] = PortEntry(4790, null, "tcp", "Reserved")
x[4791] = PortEntry(4791, "roce", "udp", "IP Routable RocE")
x[4791] = PortEntry(4791, null, "tcp", "Reserved")
x[4792] = PortEntry(4792, "unified-bus", "tcp",
"IP Routable Unified Bus")
x[4792] = PortEntry(4792, "unified-bus", "udp",
"IP Routable Unified Bus")
x[4800] = PortEntry(4800, "iims", "tcp",
"Icona Instant Messenging System")
x[4800] = PortEntry(4800, "iims", "udp",
"Icona Instant Messenging System")
x[4801] = PortEntry(4801, "iwec", "tcp", "Icona Web Embedded Chat")
x[4801] = PortEntry(4801, "iwec", "udp", "Icona Web Embedded Chat")
x[4802] = PortEntry(4802, "ilss", "tcp",
"Icona License System Server")
x[4802] = PortEntry(4802, "ilss", "udp",
"Icona License System Server")
x[4803] = PortEntry(4803, "notateit", "tcp", "Notateit Messaging")
x[4803] = PortEntry(4803, "notateit-disc", "udp",
"Notateit Messaging Discovery")
x[4804] = PortEntry(4804, null, "tcp", "Reserved")
x[4804] = PortEntry(4804, "aja-ntv4-disc", "udp",
"AJA ntv4 Video System Discovery")
// Port 4827 follows the unwritten range 4805 to 4826.
x[4827] = PortEntry(4827, "htcp", "tcp", "HTCP")
x[4827] = PortEntry(4827, "htcp", "udp", "HTCP")
x[4837] = PortEntry(4837, "varadero-0", "tcp", "Varadero-0")
x[4837] = PortEntry(4837, "varadero-0", "udp", "Varadero-0")
x[4838] = PortEntry(4838, "varadero-1", "tcp", "Varadero-1")
x[4838] = PortEntry(4838, "varadero-1", "udp", "Varadero-1")
x[4839] = PortEntry(4839, "varadero-2", "tcp", "Varadero-2")
x[4839] = PortEntry(4839, "varadero-2", "udp", "Varadero-2")
// The two names for 4840 differ only in their protocol suffix. The udp row is written second, so
// map[4840] holds the name ending in -udp and the multicast description.
x[4840] = PortEntry(4840, "opcua-tcp", "tcp", "OPC UA Connection Protocol")
x[4840] = PortEntry(4840, "opcua-udp", "udp",
"OPC UA Multicast Datagram Protocol")
x[4841] = PortEntry(4841, "quosa", "tcp",
"QUOSA Virtual Library Service")
x[4841] = PortEntry(4841, "quosa", "udp",
"QUOSA Virtual Library Service")
x[4842] = PortEntry(4842, "gw-asv", "tcp",
"nCode ICE-flow Library AppServer")
// This udp row fits on one line while its tcp partner above is wrapped. The values match, so only
// the protocol differs in the entry kept.
x[4842] = PortEntry(4842, "gw-asv", "udp", "nCode ICE-flow Library AppServer")
x[4843] = PortEntry(4843, "opcua-tls", "tcp",
"OPC UA TCP Protocol over TLS/SSL")
x[4843] = PortEntry(4843, "opcua-tls", "udp",
"OPC UA TCP Protocol over TLS/SSL")
x[4844] = PortEntry(4844, "gw-log", "tcp",
"nCode ICE-flow Library LogServer")
x[4844] = PortEntry(4844, "gw-log", "udp",
"nCode ICE-flow Library LogServer")
x[4845] = PortEntry(4845, "wcr-remlib", "tcp",
"WordCruncher Remote Library Service")
x[4845] = PortEntry(4845, "wcr-remlib", "udp",
"WordCruncher Remote Library Service")
// Port 4846 gets four rows covering two spellings over two protocols. The last, the underscored
// spelling with "udp", is the only one stored.
x[4846] = PortEntry(4846, "contamac-icm", "tcp", "Contamac ICM Service")
x[4846] = PortEntry(4846, "contamac_icm", "tcp", "Contamac ICM Service")
x[4846] = PortEntry(4846, "contamac-icm", "udp", "Contamac ICM Service")
x[4846] = PortEntry(4846, "contamac_icm", "udp", "Contamac ICM Service")
x[4847] = PortEntry(4847, "wfc", "tcp", "Web Fresh Communication")
x[4847] = PortEntry(4847, "wfc", "udp", "Web Fresh Communication")
x[4848] = PortEntry(4848, "appserv-http", "tcp",
"App Server - Admin HTTP")
x[4848] = PortEntry(4848, "appserv-http", "udp",
"App Server - Admin HTTP")
x[4849] = PortEntry(4849, "appserv-https", "tcp",
"App Server - Admin HTTPS")
x[4849] = PortEntry(4849, "appserv-https", "udp",
"App Server - Admin HTTPS")
x[4850] = PortEntry(4850, "sun-as-nodeagt", "tcp",
"Sun App Server - NA")
x[4850] = PortEntry(4850, "sun-as-nodeagt", "udp",
"Sun App Server - NA")
x[4851] = PortEntry(4851, "derby-repli", "tcp",
"Apache Derby Replication")
x[4851] = PortEntry(4851, "derby-repli", "udp",
"Apache Derby Replication")
x[4867] = PortEntry(4867, "unify-debug", "tcp", "Unify Debugger")
x[4867] = PortEntry(4867, "unify-debug", "udp", "Unify Debugger")
x[4868] = PortEntry(4868, "phrelay", "tcp", "Photon Relay")
x[4868] = PortEntry(4868, "phrelay", "udp", "Photon Relay")
x[4869] = PortEntry(4869, "phrelaydbg", "tcp", "Photon Relay Debug")
x[4869] = PortEntry(4869, "phrelaydbg", "udp", "Photon Relay Debug")
x[4870] = PortEntry(4870, "cc-tracking", "tcp",
"Citcom Tracking Service")
x[4870] = PortEntry(4870, "cc-tracking", "udp",
"Citcom Tracking Service")
x[4871] = PortEntry(4871, "wired", "tcp", "Wired")
x[4871] = PortEntry(4871, "wired", "udp", "Wired")
x[4876] = PortEntry(4876, "tritium-can", "tcp",
"Tritium CAN Bus Bridge Service")
x[4876] = PortEntry(4876, "tritium-can", "udp",
"Tritium CAN Bus Bridge Service")
x[4877] = PortEntry(4877, "lmcs", "tcp",
"Lighting Management Control System")
x[4877] = PortEntry(4877, "lmcs", "udp",
"Lighting Management Control System")
// Port 4878 writes the reserved tcp row first and keeps the named udp row. Ports 4879 and 4880
// below end reserved instead.
x[4878] = PortEntry(4878, null, "tcp", "Reserved")
x[4878] = PortEntry(4878, "inst-discovery", "udp",
"Agilent Instrument Discovery")
// For 4879 and 4880 the named tcp row is followed by a reserved udp row, so both ports end with
// null names.
x[4879] = PortEntry(4879, "wsdl-event", "tcp",
"WSDL Event Receiver")
x[4879] = PortEntry(4879, null, "udp", "Reserved")
x[4880] = PortEntry(4880, "hislip", "tcp",
"IVI High-Speed LAN Instrument Protocol")
x[4880] = PortEntry(4880, null, "udp", "Reserved")
x[4881] = PortEntry(4881, null, "tcp", "Reserved")
x[4881] = PortEntry(4881, "socp-t", "udp",
"SOCP Time Synchronization Protocol")
x[4882] = PortEntry(4882, null, "tcp", "Reserved")
x[4882] = PortEntry(4882, "socp-c", "udp", "SOCP Control Protocol")
x[4883] = PortEntry(4883, "wmlserver", "tcp", "Meier-Phelps License Server")
x[4883] = PortEntry(4883, null, "udp", "Reserved")
x[4884] = PortEntry(4884, "hivestor", "tcp",
"HiveStor Distributed File System")
x[4884] = PortEntry(4884, "hivestor", "udp",
"HiveStor Distributed File System")
x[4885] = PortEntry(4885, "abbs", "tcp", "ABBS")
x[4885] = PortEntry(4885, "abbs", "udp", "ABBS")
x[4888] = PortEntry(4888, "xcap-portal", "tcp",
"xcap code analysis portal public user access")
x[4888] = PortEntry(4888, null, "udp", "Reserved")
x[4889] = PortEntry(4889, "xcap-control", "tcp",
"xcap code analysis portal cluster control and administration")
x[4889] = PortEntry(4889, null, "udp", "Reserved")
x[4894] = PortEntry(4894, "lyskom", "tcp", "LysKOM Protocol A")
x[4894] = PortEntry(4894, "lyskom", "udp", "LysKOM Protocol A")
x[4899] = PortEntry(4899, "radmin-port", "tcp", "RAdmin Port")
x[4899] = PortEntry(4899, "radmin-port", "udp", "RAdmin Port")
x[4900] = PortEntry(4900, "hfcs", "tcp",
"HFSQL Client/Server Database Engine")
x[4900] = PortEntry(4900, "hfcs", "udp",
"HFSQL Client/Server Database Engine")
// Port 4901 gets hyphen and underscore spellings on tcp, then a reserved udp row. The reserved row
// is last, so neither spelling stays under 4901.
x[4901] = PortEntry(4901, "flr-agent", "tcp",
"FileLocator Remote Search Agent")
x[4901] = PortEntry(4901, "flr_agent", "tcp",
"FileLocator Remote Search Agent")
x[4901] = PortEntry(4901, null, "udp", "Reserved")
x[4902] = PortEntry(4902, "magiccontrol", "tcp",
"magicCONROL RF and Data Interface")
x[4902] = PortEntry(4902, null, "udp", "Reserved")
x[4912] = PortEntry(4912, "lutap", "tcp",
"Technicolor LUT Access Protocol")
x[4912] = PortEntry(4912, null, "udp", "Reserved")
// Port 4913 has a single tcp row and no udp row, so it is one of the ports whose stored entry
// keeps both a name and "tcp".
x[4913] = PortEntry(4913, "lutcp", "tcp", "LUTher Control Protocol")
x[4914] = PortEntry(4914, "bones", "tcp", "Bones Remote Control")
x[4914] = PortEntry(4914, "bones", "udp", "Bones Remote Control")
x[4915] = PortEntry(4915, "frcs", "tcp", "Fibics Remote Control Service")
x[4915] = PortEntry(4915, null, "udp", "Reserved")
// The named udp row for 4936 is written before the reserved tcp row, so 4936 ends reserved. Port
// 4937 below reverses the order and keeps its udp name.
x[4936] = PortEntry(4936, "an-signaling", "udp",
"Signal protocol port for autonomic networking")
x[4936] = PortEntry(4936, null, "tcp", "Reserved")
x[4937] = PortEntry(4937, null, "tcp", "Reserved")
x[4937] = PortEntry(4937, "atsc-mh-ssc", "udp",
"ATSC-M/H Service Signaling Channel")
// The names for 4940 to 4942 end in their own port number, so name suffix, key and first argument
// all carry the same value. Each pair resolves to its udp row.
x[4940] = PortEntry(4940, "eq-office-4940", "tcp", "Equitrac Office")
x[4940] = PortEntry(4940, "eq-office-4940", "udp", "Equitrac Office")
x[4941] = PortEntry(4941, "eq-office-4941", "tcp", "Equitrac Office")
x[4941] = PortEntry(4941, "eq-office-4941", "udp", "Equitrac Office")
x[4942] = PortEntry(4942, "eq-office-4942", "tcp", "Equitrac Office")
x[4942] = PortEntry(4942, "eq-office-4942", "udp", "Equitrac Office")
x[4949] = PortEntry(4949, "munin", "tcp",
"Munin Graphing Framework")
x[4949] = PortEntry(4949, "munin", "udp",
"Munin Graphing Framework")
x[4950] = PortEntry(4950, "sybasesrvmon", "tcp",
"Sybase Server Monitor")
x[4950] = PortEntry(4950, "sybasesrvmon", "udp",
"Sybase Server Monitor")
x[4951] = PortEntry(4951, "pwgwims", "tcp", "PWG WIMS")
x[4951] = PortEntry(4951, "pwgwims", "udp", "PWG WIMS")
x[4952] = PortEntry(4952, "sagxtsds", "tcp",
"SAG Directory Server")
x[4952] = PortEntry(4952, "sagxtsds", "udp",
"SAG Directory Server")
x[4953] = PortEntry(4953, "dbsyncarbiter", "tcp",
"Synchronization Arbiter")
x[4953] = PortEntry(4953, null, "udp", "Reserved")
x[4969] = PortEntry(4969, "ccss-qmm", "tcp",
"CCSS QMessageMonitor")
x[4969] = PortEntry(4969, "ccss-qmm", "udp",
"CCSS QMessageMonitor")
x[4970] = PortEntry(4970, "ccss-qsm", "tcp",
"CCSS QSystemMonitor")
x[4970] = PortEntry(4970, "ccss-qsm", "udp",
"CCSS QSystemMonitor")
x[4971] = PortEntry(4971, "burp", "tcp",
"BackUp and Restore Program")
x[4971] = PortEntry(4971, null, "udp", "Reserved")
// Port 4980 writes the named udp row first and a reserved tcp row second, so the map keeps the
// reserved entry.
x[4980] = PortEntry(4980, "ctxs-vpp", "udp", "Citrix Virtual Path")
x[4980] = PortEntry(4980, null, "tcp", "Reserved")
// Port 4983 is a single "Unassigned" row with null name and protocol, stored unchanged.
x[4983] = PortEntry(4983, null, null, "Unassigned")
x[4984] = PortEntry(4984, "webyast", "tcp", "WebYast")
x[4984] = PortEntry(4984, null, "udp", "Reserved")
x[4985] = PortEntry(4985, "gerhcs", "tcp", "GER HC Standard")
x[4985] = PortEntry(4985, null, "udp", "Reserved")
x[4986] = PortEntry(4986, "mrip", "tcp",
"Model Railway Interface Program")
x[4986] = PortEntry(4986, "mrip", "udp",
"Model Railway Interface Program")
x[4987] = PortEntry(4987, "smar-se-port1", "tcp",
"SMAR Ethernet Port 1")
x[4987] = PortEntry(4987, "smar-se-port1", "udp",
"SMAR Ethernet Port 1")
x[4988] = PortEntry(4988, "smar-se-port2", "tcp",
"SMAR Ethernet Port 2")
x[4988] = PortEntry(4988, "smar-se-port2", "udp",
"SMAR Ethernet Port 2")
x[4989] = PortEntry(4989, "parallel", "tcp",
"Parallel for GAUSS (tm)")
x[4989] = PortEntry(4989, "parallel", "udp",
"Parallel for GAUSS (tm)")
x[4990] = PortEntry(4990, "busycal", "tcp",
"BusySync Calendar Synch. Protocol")
x[4990] = PortEntry(4990, "busycal", "udp",
"BusySync Calendar Synch. Protocol")
x[4991] = PortEntry(4991, "vrt", "tcp", "VITA Radio Transport")
x[4991] = PortEntry(4991, "vrt", "udp", "VITA Radio Transport")
x[4999] = PortEntry(4999, "hfcs-manager", "tcp",
"HFSQL Client/Server Database Engine Manager")
x[4999] = PortEntry(4999, "hfcs-manager", "udp",
"HFSQL Client/Server Database Engine Manager")
// Both rows for 5000, and those for 5001, pass an empty string as the description, not null. A
// check for a null description will not pick these entries out.
x[5000] = PortEntry(5000, "commplex-main", "tcp", "")
x[5000] = PortEntry(5000, "commplex-main", "udp", "")
x[5001] = PortEntry(5001, "commplex-link", "tcp", "")
x[5001] = PortEntry(5001, "commplex-link", "udp", "")
x[5002] = PortEntry(5002, "rfe", "tcp", "radio free ethernet")
x[5002] = PortEntry(5002, "rfe", "udp", "radio free ethernet")
// The tcp and udp descriptions for 5003 differ. The udp row is written second, so its description
// is the one stored.
x[5003] = PortEntry(5003, "fmpro-internal", "tcp",
"FileMaker, Inc. - Proprietary transport")
x[5003] = PortEntry(5003, "fmpro-internal", "udp",
"FileMaker, Inc. - Proprietary name binding")
// Ports 5004 and 5005 each get three rows, ending with "dccp". The dccp row is what each port
// keeps.
x[5004] = PortEntry(5004, "avt-profile-1", "tcp", "RTP media data")
x[5004] = PortEntry(5004, "avt-profile-1", "udp", "RTP media data")
x[5004] = PortEntry(5004, "avt-profile-1", "dccp", "RTP media data")
x[5005] = PortEntry(5005, "avt-profile-2", "tcp", "RTP control protocol")
x[5005] = PortEntry(5005, "avt-profile-2", "udp", "RTP control protocol")
x[5005] = PortEntry(5005, "avt-profile-2", "dccp", "RTP control protocol")
x[5006] = PortEntry(5006, "wsm-server", "tcp", "wsm server")
x[5006] = PortEntry(5006, "wsm-server", "udp", "wsm server")
x[5007] = PortEntry(5007, "wsm-server-ssl", "tcp", "wsm server ssl")
x[5007] = PortEntry(5007, "wsm-server-ssl", "udp", "wsm server ssl")
x[5008] = PortEntry(5008, "synapsis-edge", "tcp", "Synapsis EDGE")
x[5008] = PortEntry(5008, "synapsis-edge", "udp", "Synapsis EDGE")
x[5009] = PortEntry(5009, "winfs", "tcp", "Microsoft Windows Filesystem")
x[5009] = PortEntry(5009, "winfs", "udp", "Microsoft Windows Filesystem")
x[5010] = PortEntry(5010, "telelpathstart", "tcp", "TelepathStart")
x[5010] = PortEntry(5010, "telelpathstart", "udp", "TelepathStart")
x[5011] = PortEntry(5011, "telelpathattack", "tcp", "TelepathAttack")
x[5011] = PortEntry(5011, "telelpathattack", "udp", "TelepathAttack")
x[5012] = PortEntry(5012, "nsp", "tcp", "NetOnTap Service")
x[5012] = PortEntry(5012, "nsp", "udp", "NetOnTap Service")
x[5013] = PortEntry(5013, "fmpro-v6", "tcp",
"FileMaker, Inc. - Proprietary transport")
x[5013] = PortEntry(5013, "fmpro-v6", "udp",
"FileMaker, Inc. - Proprietary transport")
// Port 5014 writes the reserved tcp row first and keeps its named udp row. Port 5015 below writes
// the reserved row last and ends with a null name.
x[5014] = PortEntry(5014, null, "tcp", "Reserved")
x[5014] = PortEntry(5014, "onpsocket", "udp", "Overlay Network Protocol")
x[5015] = PortEntry(5015, "fmwp", "tcp",
"FileMaker, Inc. - Web publishing")
x[5015] = PortEntry(5015, null, "udp", "Reserved")
x[5020] = PortEntry(5020, "zenginkyo-1", "tcp", "zenginkyo-1")
x[5020] = PortEntry(5020, "zenginkyo-1", "udp", "zenginkyo-1")
x[5021] = PortEntry(5021, "zenginkyo-2", "tcp", "zenginkyo-2")
x[5021] = PortEntry(5021, "zenginkyo-2", "udp", "zenginkyo-2")
x[5022] = PortEntry(5022, "mice", "tcp", "mice server")
x[5022] = PortEntry(5022, "mice", "udp", "mice server")
x[5023] = PortEntry(5023, "htuilsrv", "tcp", "Htuil Server for PLD2")
x[5023] = PortEntry(5023, "htuilsrv", "udp", "Htuil Server for PLD2")
x[5024] = PortEntry(5024, "scpi-telnet", "tcp", "SCPI-TELNET")
x[5024] = PortEntry(5024, "scpi-telnet", "udp", "SCPI-TELNET")
x[5025] = PortEntry(5025, "scpi-raw", "tcp", "SCPI-RAW")
x[5025] = PortEntry(5025, "scpi-raw", "udp", "SCPI-RAW")
x[5026] = PortEntry(5026, "strexec-d", "tcp",
"Storix I/O daemon (data)")
x[5026] = PortEntry(5026, "strexec-d", "udp",
"Storix I/O daemon (data)")
x[5027] = PortEntry(5027, "strexec-s", "tcp",
"Storix I/O daemon (stat)")
x[5027] = PortEntry(5027, "strexec-s", "udp",
"Storix I/O daemon (stat)")
x[5028] = PortEntry(5028, "qvr", "tcp", "Quiqum Virtual Relais")
x[5028] = PortEntry(5028, null, "udp", "Reserved")
x[5029] = PortEntry(5029, "infobright", "tcp", "Infobright Database Server")
x[5029] = PortEntry(5029, "infobright", "udp", "Infobright Database Server")
// Both rows for 5030 are reserved with null names and differ only in protocol. The udp row,
// written last, is the one stored.
x[5030] = PortEntry(5030, null, "tcp", "Reserved")
x[5030] = PortEntry(5030, null, "udp", "Reserved")
x[5031] = PortEntry(5031, null, "tcp", "Reserved")
x[5031] = PortEntry(5031, "dmp", "udp",
"Direct Message Protocol")
// Ports 5032, 5033 and 5034 each end with the reserved udp row written after their named tcp row.
x[5032] = PortEntry(5032, "signacert-agent", "tcp",
"SignaCert Enterprise Trust Server Agent")
x[5032] = PortEntry(5032, null, "udp", "Reserved")
x[5033] = PortEntry(5033, "jtnetd-server", "tcp",
"Janstor Secure Data")
x[5033] = PortEntry(5033, null, "udp", "Reserved")
x[5034] = PortEntry(5034, "jtnetd-status", "tcp", "Janstor Status")
x[5034] = PortEntry(5034, null, "udp", "Reserved")
x[5042] = PortEntry(5042, "asnaacceler8db", "tcp",
"asnaacceler8db")
x[5042] = PortEntry(5042, "asnaacceler8db", "udp",
"asnaacceler8db")
x[5043] = PortEntry(5043, "swxadmin", "tcp",
"ShopWorX Administration")
x[5043] = PortEntry(5043, "swxadmin", "udp",
"ShopWorX Administration")
x[5044] = PortEntry(5044, "lxi-evntsvc", "tcp",
"LXI Event Service")
x[5044] = PortEntry(5044, "lxi-evntsvc", "udp",
"LXI Event Service")
x[5045] = PortEntry(5045, "osp", "tcp", "Open Settlement Protocol")
x[5045] = PortEntry(5045, null, "udp", "Reserved")
// Ports 5046 and 5047 each write the reserved tcp row first, so their named udp entries are what
// remain.
x[5046] = PortEntry(5046, null, "tcp", "Reserved")
x[5046] = PortEntry(5046, "vpm-udp", "udp", "Vishay PM UDP Service")
x[5047] = PortEntry(5047, null, "tcp", "Reserved")
x[5047] = PortEntry(5047, "iscape", "udp",
"iSCAPE Data Broadcasting")
x[5048] = PortEntry(5048, "texai", "tcp",
"Texai Message Service")
x[5048] = PortEntry(5048, null, "udp", "Reserved")
x[5049] = PortEntry(5049, "ivocalize", "tcp",
"iVocalize Web Conference")
x[5049] = PortEntry(5049, "ivocalize", "udp",
"iVocalize Web Conference")
x[5050] = PortEntry(5050, "mmcc", "tcp",
"multimedia conference control tool")
x[5050] = PortEntry(5050, "mmcc", "udp",
"multimedia conference control tool")
x[5051] = PortEntry(5051, "ita-agent", "tcp", "ITA Agent")
x[5051] = PortEntry(5051, "ita-agent", "udp", "ITA Agent")
x[5052] = PortEntry(5052, "ita-manager", "tcp", "ITA Manager")
x[5052] = PortEntry(5052, "ita-manager", "udp", "ITA Manager")
// The udp row for 5053 uses a different name, with a -disc suffix, and a different description. It
// is written last and replaces the tcp registration.
x[5053] = PortEntry(5053, "rlm", "tcp", "RLM License Server")
x[5053] = PortEntry(5053, "rlm-disc", "udp", "RLM Discovery Server")
x[5054] = PortEntry(5054, "rlm-admin", "tcp",
"RLM administrative interface")
x[5054] = PortEntry(5054, null, "udp", "Reserved")
x[5055] = PortEntry(5055, "unot", "tcp", "UNOT")
x[5055] = PortEntry(5055, "unot", "udp", "UNOT")
x[5056] = PortEntry(5056, "intecom-ps1", "tcp", "Intecom Pointspan 1")
x[5056] = PortEntry(5056, "intecom-ps1", "udp", "Intecom Pointspan 1")
x[5057] = PortEntry(5057, "intecom-ps2", "tcp", "Intecom Pointspan 2")
x[5057] = PortEntry(5057, "intecom-ps2", "udp", "Intecom Pointspan 2")
x[5058] = PortEntry(5058, null, "tcp", "Reserved")
x[5058] = PortEntry(5058, "locus-disc", "udp", "Locus Discovery")
x[5059] = PortEntry(5059, "sds", "tcp", "SIP Directory Services")
x[5059] = PortEntry(5059, "sds", "udp", "SIP Directory Services")
// Port 5060 gets three rows, tcp, udp and sctp, and keeps the sctp one. Port 5061 below follows
// the same order and also ends with "sctp".
x[5060] = PortEntry(5060, "sip", "tcp", "SIP")
x[5060] = PortEntry(5060, "sip", "udp", "SIP")
x[5060] = PortEntry(5060, "sip", "sctp", "SIP")
x[5061] = PortEntry(5061, "sips", "tcp", "SIP-TLS")
x[5061] = PortEntry(5061, "sips", "udp", "SIP-TLS")
x[5061] = PortEntry(5061, "sips", "sctp", "SIP-TLS")
x[5062] = PortEntry(5062, "na-localise", "tcp",
"Localisation access")
x[5062] = PortEntry(5062, "na-localise", "udp",
"Localisation access")
x[5063] = PortEntry(5063, "csrpc", "tcp", "centrify secure RPC")
x[5063] = PortEntry(5063, null, "udp", "Reserved")
x[5064] = PortEntry(5064, "ca-1", "tcp", "Channel Access 1")
x[5064] = PortEntry(5064, "ca-1", "udp", "Channel Access 1")
x[5065] = PortEntry(5065, "ca-2", "tcp", "Channel Access 2")
x[5065] = PortEntry(5065, "ca-2", "udp", "Channel Access 2")
x[5066] = PortEntry(5066, "stanag-5066", "tcp",
"STANAG-5066-SUBNET-INTF")
x[5066] = PortEntry(5066, "stanag-5066", "udp",
"STANAG-5066-SUBNET-INTF")
x[5067] = PortEntry(5067, "authentx", "tcp", "Authentx Service")
x[5067] = PortEntry(5067, "authentx", "udp", "Authentx Service")
x[5068] = PortEntry(5068, "bitforestsrv", "tcp",
"Bitforest Data Service")
x[5068] = PortEntry(5068, null, "udp", "Reserved")
x[5069] = PortEntry(5069, "i-net-2000-npr", "tcp", "I/Net 2000-NPR")
x[5069] = PortEntry(5069, "i-net-2000-npr", "udp", "I/Net 2000-NPR")
x[5070] = PortEntry(5070, "vtsas", "tcp",
"VersaTrans Server Agent Service")
x[5070] = PortEntry(5070, "vtsas", "udp",
"VersaTrans Server Agent Service")
x[5071] = PortEntry(5071, "powerschool", "tcp", "PowerSchool")
x[5071] = PortEntry(5071, "powerschool", "udp", "PowerSchool")
x[5072] = PortEntry(5072, "ayiya", "tcp",
"Anything In Anything")
x[5072] = PortEntry(5072, "ayiya", "udp",
"Anything In Anything")
x[5073] = PortEntry(5073, "tag-pm", "tcp",
"Advantage Group Port Mgr")
x[5073] = PortEntry(5073, "tag-pm", "udp",
"Advantage Group Port Mgr")
x[5074] = PortEntry(5074, "alesquery", "tcp",
"ALES Query")
x[5074] = PortEntry(5074, "alesquery", "udp",
"ALES Query")
x[5075] = PortEntry(5075, "pvaccess", "tcp",
"Experimental Physics and Industrial Control System")
x[5075] = PortEntry(5075, null, "udp", "Reserved")
// For 5078 the named udp row is written first, so the reserved tcp row after it wins. Port 5079
// below puts its reserved row first and keeps its named udp row. Two adjacent ports thus resolve
// opposite ways because of row order alone.
x[5078] = PortEntry(5078, "pixelpusher", "udp", "PixelPusher pixel data")
x[5078] = PortEntry(5078, null, "tcp", "Reserved")
x[5079] = PortEntry(5079, null, "tcp", "Reserved")
x[5079] = PortEntry(5079, "cp-spxrpts", "udp",
"Cambridge Pixel SPx Reports")
x[5080] = PortEntry(5080, "onscreen", "tcp",
"OnScreen Data Collection Service")
x[5080] = PortEntry(5080, "onscreen", "udp",
"OnScreen Data Collection Service")
x[5081] = PortEntry(5081, "sdl-ets", "tcp",
"SDL - Ent Trans Server")
x[5081] = PortEntry(5081, "sdl-ets", "udp",
"SDL - Ent Trans Server")
x[5082] = PortEntry(5082, "qcp", "tcp", "Qpur Communication Protocol")
x[5082] = PortEntry(5082, "qcp", "udp", "Qpur Communication Protocol")
x[5083] = PortEntry(5083, "qfp", "tcp", "Qpur File Protocol")
x[5083] = PortEntry(5083, "qfp", "udp", "Qpur File Protocol")
x[5084] = PortEntry(5084, "llrp", "tcp",
"EPCglobal Low-Level Reader Protocol")
x[5084] = PortEntry(5084, "llrp", "udp",
"EPCglobal Low-Level Reader Protocol")
x[5085] = PortEntry(5085, "encrypted-llrp", "tcp",
"EPCglobal Encrypted LLRP")
x[5085] = PortEntry(5085, "encrypted-llrp", "udp",
"EPCglobal Encrypted LLRP")
x[5086] = PortEntry(5086, "aprigo-cs", "tcp",
"Aprigo Collection Service")
x[5086] = PortEntry(5086, null, "udp", "Reserved")
x[5087] = PortEntry(5087, "biotic", "tcp",
"BIOTIC - Binary Internet of Things Interoperable Communication")
x[5087] = PortEntry(5087, null, "udp", "Reserved")
// Ports 5090 and 5091 each have a single sctp row with nothing after it, so each is stored as
// written. Keys 5088 and 5089 are not written.
x[5090] = PortEntry(5090, "car", "sctp",
"Candidate AR")
x[5091] = PortEntry(5091, "cxtp", "sctp",
"Context Transfer Protocol")
x[5092] = PortEntry(5092, null, "tcp", "Reserved")
x[5092] = PortEntry(5092, "magpie", "udp", "Magpie Binary")
x[5093] = PortEntry(5093, "sentinel-lm", "tcp", "Sentinel LM")
x[5093] = PortEntry(5093, "sentinel-lm", "udp", "Sentinel LM")
x[5094] = PortEntry(5094, "hart-ip", "tcp", "HART-IP")
x[5094] = PortEntry(5094, "hart-ip", "udp", "HART-IP")
x[5099] = PortEntry(5099, "sentlm-srv2srv", "tcp", "SentLM Srv2Srv")
x[5099] = PortEntry(5099, "sentlm-srv2srv", "udp", "SentLM Srv2Srv")
x[5100] = PortEntry(5100, "socalia", "tcp",
"Socalia service mux")
x[5100] = PortEntry(5100, "socalia", "udp",
"Socalia service mux")
// The names for 5101 carry a protocol suffix that differs between the rows. The udp row is written
// second, so map[5101] holds the -udp name.
x[5101] = PortEntry(5101, "talarian-tcp", "tcp", "Talarian_TCP")
x[5101] = PortEntry(5101, "talarian-udp", "udp", "Talarian_UDP")
x[5102] = PortEntry(5102, "oms-nonsecure", "tcp",
"Oracle OMS non-secure")
x[5102] = PortEntry(5102, "oms-nonsecure", "udp",
"Oracle OMS non-secure")
x[5103] = PortEntry(5103, "actifio-c2c", "tcp",
"Actifio C2C")
x[5103] = PortEntry(5103, null, "udp", "Reserved")
x[5104] = PortEntry(5104, null, "tcp", "Reserved")
x[5104] = PortEntry(5104, "tinymessage", "udp", "TinyMessage")
x[5105] = PortEntry(5105, null, "tcp", "Reserved")
x[5105] = PortEntry(5105, "hughes-ap", "udp",
"Hughes Association Protocol")
x[5106] = PortEntry(5106, "actifioudsagent", "tcp",
"Actifio UDS Agent")
x[5106] = PortEntry(5106, null, "udp", "Reserved")
x[5107] = PortEntry(5107, "actifioreplic", "tcp",
"Disk to Disk replication between Actifio Clusters")
x[5107] = PortEntry(5107, null, "udp", "Reserved")
x[5111] = PortEntry(5111, "taep-as-svc", "tcp",
"TAEP AS service")
x[5111] = PortEntry(5111, "taep-as-svc", "udp",
"TAEP AS service")
x[5112] = PortEntry(5112, "pm-cmdsvr", "tcp",
"PeerMe Msg Cmd Service")
x[5112] = PortEntry(5112, "pm-cmdsvr", "udp",
"PeerMe Msg Cmd Service")
// Port 5113 is a single "Unassigned" row with both name and protocol null.
x[5113] = PortEntry(5113, null, null, "Unassigned")
x[5114] = PortEntry(5114, "ev-services", "tcp",
"Enterprise Vault Services")
x[5114] = PortEntry(5114, null, "udp", "Reserved")
x[5115] = PortEntry(5115, "autobuild", "tcp",
"Symantec Autobuild Service")
x[5115] = PortEntry(5115, null, "udp", "Reserved")
x[5116] = PortEntry(5116, null, "tcp", "Reserved")
x[5116] = PortEntry(5116, "emb-proj-cmd", "udp",
"EPSON Projecter Image Transfer")
x[5117] = PortEntry(5117, "gradecam", "tcp",
"GradeCam Image Processing")
x[5117] = PortEntry(5117, null, "udp", "Reserved")
x[5120] = PortEntry(5120, "barracuda-bbs", "tcp",
"Barracuda Backup Protocol")
x[5120] = PortEntry(5120, "barracuda-bbs", "udp",
"Barracuda Backup Protocol")
x[5133] = PortEntry(5133, "nbt-pc", "tcp",
"Policy Commander")
x[5133] = PortEntry(5133, "nbt-pc", "udp",
"Policy Commander")
x[5134] = PortEntry(5134, "ppactivation", "tcp",
"PP ActivationServer")
x[5134] = PortEntry(5134, null, "udp", "Reserved")
x[5135] = PortEntry(5135, "erp-scale", "tcp",
"ERP-Scale")
x[5135] = PortEntry(5135, null, "udp", "Reserved")
x[5136] = PortEntry(5136, null, "tcp", "Reserved")
x[5136] = PortEntry(5136, "minotaur-sa", "udp",
"Minotaur SA")
x[5137] = PortEntry(5137, "ctsd", "tcp", "MyCTS server port")
x[5137] = PortEntry(5137, "ctsd", "udp", "MyCTS server port")
// Port 5145 gets four rows, covering two spellings over two protocols. The last row, the
// underscored name on "udp", is the only one left.
x[5145] = PortEntry(5145, "rmonitor-secure", "tcp", "RMONITOR SECURE")
x[5145] = PortEntry(5145, "rmonitor_secure", "tcp", "RMONITOR SECURE")
x[5145] = PortEntry(5145, "rmonitor-secure", "udp", "RMONITOR SECURE")
x[5145] = PortEntry(5145, "rmonitor_secure", "udp", "RMONITOR SECURE")
x[5146] = PortEntry(5146, "social-alarm", "tcp",
"Social Alarm Service")
x[5146] = PortEntry(5146, null, "udp", "Reserved")
x[5150] = PortEntry(5150, "atmp", "tcp",
"Ascend Tunnel Management Protocol")
x[5150] = PortEntry(5150, "atmp", "udp",
"Ascend Tunnel Management Protocol")
// Port 5151 gets four rows, and the tcp and udp descriptions differ. The final row, the
// underscored name with "udp", leaves the udp description in the map.
x[5151] = PortEntry(5151, "esri-sde", "tcp", "ESRI SDE Instance")
x[5151] = PortEntry(5151, "esri_sde", "tcp", "ESRI SDE Instance")
x[5151] = PortEntry(5151, "esri-sde", "udp", "ESRI SDE Remote Start")
x[5151] = PortEntry(5151, "esri_sde", "udp", "ESRI SDE Remote Start")
x[5152] = PortEntry(5152, "sde-discovery", "tcp",
"ESRI SDE Instance Discovery")
x[5152] = PortEntry(5152, "sde-discovery", "udp",
"ESRI SDE Instance Discovery")
// Both rows for 5153 are reserved with null names, so the port ends as the reserved udp entry,
// just as 5030 does.
x[5153] = PortEntry(5153, null, "tcp", "Reserved")
x[5153] = PortEntry(5153, null, "udp", "Reserved")
x[5154] = PortEntry(5154, "bzflag", "tcp",
"BZFlag game server")
x[5154] = PortEntry(5154, "bzflag", "udp",
"BZFlag game server")
x[5155] = PortEntry(5155, "asctrl-agent", "tcp", "Oracle asControl Agent")
x[5155] = PortEntry(5155, "asctrl-agent", "udp", "Oracle asControl Agent")
x[5156] = PortEntry(5156, "rugameonline", "tcp",
"Russian Online Game")
x[5156] = PortEntry(5156, null, "udp", "Reserved")
x[5157] = PortEntry(5157, "mediat", "tcp",
"Mediat Remote Object Exchange")
x[5157] = PortEntry(5157, null, "udp", "Reserved")
x[5161] = PortEntry(5161, "snmpssh", "tcp",
"SNMP over SSH Transport Model")
x[5161] = PortEntry(5161, null, "udp", "Reserved")
x[5162] = PortEntry(5162, "snmpssh-trap", "tcp",
"SNMP Notification over SSH Transport Model")
x[5162] = PortEntry(5162, null, "udp", "Reserved")
x[5163] = PortEntry(5163, "sbackup", "tcp",
"Shadow Backup")
x[5163] = PortEntry(5163, null, "udp", "Reserved")
x[5164] = PortEntry(5164, "vpa", "tcp",
"Virtual Protocol Adapter")
x[5164] = PortEntry(5164, "vpa-disc", "udp",
"Virtual Protocol Adapter Discovery")
// Port 5165 gets four rows across two spellings and two protocols. The underscored udp row is
// written last and is the one kept.
x[5165] = PortEntry(5165, "ife-icorp", "tcp", "ife_1corp")
x[5165] = PortEntry(5165, "ife_icorp", "tcp", "ife_1corp")
x[5165] = PortEntry(5165, "ife-icorp", "udp", "ife_1corp")
x[5165] = PortEntry(5165, "ife_icorp", "udp", "ife_1corp")
x[5166] = PortEntry(5166, "winpcs", "tcp",
"WinPCS Service Connection")
x[5166] = PortEntry(5166, "winpcs", "udp",
"WinPCS Service Connection")
x[5167] = PortEntry(5167, "scte104", "tcp",
"SCTE104 Connection")
x[5167] = PortEntry(5167, "scte104", "udp",
"SCTE104 Connection")
x[5168] = PortEntry(5168, "scte30", "tcp",
"SCTE30 Connection")
x[5168] = PortEntry(5168, "scte30", "udp",
"SCTE30 Connection")
x[5172] = PortEntry(5172, "pcoip-mgmt", "tcp",
"PC over IP Endpoint Management")
x[5172] = PortEntry(5172, null, "udp", "Reserved")
x[5190] = PortEntry(5190, "aol", "tcp", "America-Online")
x[5190] = PortEntry(5190, "aol", "udp", "America-Online")
x[5191] = PortEntry(5191, "aol-1", "tcp", "AmericaOnline1")
x[5191] = PortEntry(5191, "aol-1", "udp", "AmericaOnline1")
x[5192] = PortEntry(5192, "aol-2", "tcp", "AmericaOnline2")
x[5192] = PortEntry(5192, "aol-2", "udp", "AmericaOnline2")
x[5193] = PortEntry(5193, "aol-3", "tcp", "AmericaOnline3")
x[5193] = PortEntry(5193, "aol-3", "udp", "AmericaOnline3")
x[5194] = PortEntry(5194, "cpscomm", "tcp", "CipherPoint Config Service")
x[5194] = PortEntry(5194, null, "udp", "Reserved")
// The long tcp description for 5195 never stays in the map, because the reserved udp row right
// after it replaces the entry.
x[5195] = PortEntry(
5195,
"ampl-lic",
"tcp",
"The protocol is used by a license server and client programs to control use of program licenses that float to networked machines"
)
x[5195] = PortEntry(5195, null, "udp", "Reserved")
x[5196] = PortEntry(
5196,
"ampl-tableproxy",
"tcp",
"The protocol is used by two programs that exchange \"table\" data used in the AMPL modeling language"
)
x[5196] = PortEntry(5196, null, "udp", "Reserved")
x[5197] = PortEntry(5197, "tunstall-lwp", "tcp",
"Tunstall Lone worker device interface")
x[5197] = PortEntry(5197, null, "udp", "Reserved")
x[5200] = PortEntry(5200, "targus-getdata", "tcp", "TARGUS GetData")
x[5200] = PortEntry(5200, "targus-getdata", "udp", "TARGUS GetData")
x[5201] = PortEntry(5201, "targus-getdata1", "tcp", "TARGUS GetData 1")
x[5201] = PortEntry(5201, "targus-getdata1", "udp", "TARGUS GetData 1")
x[5202] = PortEntry(5202, "targus-getdata2", "tcp", "TARGUS GetData 2")
x[5202] = PortEntry(5202, "targus-getdata2", "udp", "TARGUS GetData 2")
x[5203] = PortEntry(5203, "targus-getdata3", "tcp", "TARGUS GetData 3")
x[5203] = PortEntry(5203, "targus-getdata3", "udp", "TARGUS GetData 3")
x[5209] = PortEntry(5209, "nomad", "tcp",
"Nomad Device Video Transfer")
x[5209] = PortEntry(5209, null, "udp", "Reserved")
x[5215] = PortEntry(5215, "noteza", "tcp",
"NOTEZA Data Safety Service")
x[5215] = PortEntry(5215, null, "udp", "Reserved")
// Port 5215 gets three rows: named tcp, reserved udp, then named sctp. The sctp row is last, so
// the port ends named, with "sctp", and the reserved row in the middle has no lasting effect.
x[5215] = PortEntry(5215, "noteza", "sctp",
"NOTEZA Data Safety Service")
x[5221] = PortEntry(5221, "3exmp", "tcp",
"3eTI Extensible Management Protocol for OAMP")
x[5221] = PortEntry(5221, null, "udp", "Reserved")
x[5222] = PortEntry(5222, "xmpp-client", "tcp", "XMPP Client Connection")
x[5222] = PortEntry(5222, null, "udp", "Reserved")
x[5223] = PortEntry(5223, "hpvirtgrp", "tcp",
"HP Virtual Machine Group Management")
x[5223] = PortEntry(5223, "hpvirtgrp", "udp",
"HP Virtual Machine Group Management")
x[5224] = PortEntry(5224, "hpvirtctrl", "tcp",
"HP Virtual Machine Console Operations")
x[5224] = PortEntry(5224, "hpvirtctrl", "udp",
"HP Virtual Machine Console Operations")
x[5225] = PortEntry(5225, "hp-server", "tcp", "HP Server")
x[5225] = PortEntry(5225, "hp-server", "udp", "HP Server")
x[5226] = PortEntry(5226, "hp-status", "tcp", "HP Status")
x[5226] = PortEntry(5226, "hp-status", "udp", "HP Status")
x[5227] = PortEntry(5227, "perfd", "tcp",
"HP System Performance Metric Service")
x[5227] = PortEntry(5227, "perfd", "udp",
"HP System Performance Metric Service")
x[5228] = PortEntry(5228, "hpvroom", "tcp",
"HP Virtual Room Service")
x[5228] = PortEntry(5228, null, "udp", "Reserved")
x[5229] = PortEntry(5229, "jaxflow", "tcp",
"Netflow/IPFIX/sFlow Collector and Forwarder Management")
x[5229] = PortEntry(5229, null, "udp", "Reserved")
x[5230] = PortEntry(5230, "jaxflow-data", "tcp",
"JaxMP RealFlow application and protocol data")
x[5230] = PortEntry(5230, null, "udp", "Reserved")
x[5231] = PortEntry(5231, "crusecontrol", "tcp",
"Remote Control of Scan Software for Cruse Scanners")
x[5231] = PortEntry(5231, null, "udp", "Reserved")
x[5232] = PortEntry(5232, "csedaemon", "tcp",
"Cruse Scanning System Service")
x[5232] = PortEntry(5232, null, "udp", "Reserved")
x[5233] = PortEntry(5233, "enfs", "tcp",
"Etinnae Network File Service")
x[5233] = PortEntry(5233, null, "udp", "Reserved")
x[5234] = PortEntry(5234, "eenet", "tcp",
"EEnet communications")
x[5234] = PortEntry(5234, "eenet", "udp",
"EEnet communications")
x[5235] = PortEntry(5235, "galaxy-network", "tcp",
"Galaxy Network Service")
x[5235] = PortEntry(5235, "galaxy-network", "udp",
"Galaxy Network Service")
// As at 5000, both rows for 5236 pass an empty string as the description. The udp row is the one
// kept.
x[5236] = PortEntry(5236, "padl2sim", "tcp", "")
x[5236] = PortEntry(5236, "padl2sim", "udp", "")
x[5237] = PortEntry(5237, "mnet-discovery", "tcp", "m-net discovery")
x[5237] = PortEntry(5237, "mnet-discovery", "udp", "m-net discovery")
x[5242] = PortEntry(5242, "attune", "tcp", "ATTUne API")
x[5242] = PortEntry(5242, null, "udp", "Reserved")
x[5243] = PortEntry(
5243,
"xycstatus",
"tcp",
"xyClient Status API and rendevous point"
)
x[5243] = PortEntry(5243, null, "udp", "Reserved")
x[5244] = PortEntry(5244, null, null, "Unassigned")
// The udp row for 5245 has its own -disc name and a discovery description. It is written second
// and replaces this control entry.
x[5245] = PortEntry(5245, "downtools", "tcp",
"DownTools Control Protocol")
x[5245] = PortEntry(5245, "downtools-disc", "udp",
"DownTools Discovery Protocol")
// Ports 5246 and 5247 each write the reserved tcp row first, so both keep their named udp entries.
x[5246] = PortEntry(5246, null, "tcp", "Reserved")
x[5246] = PortEntry(5246, "capwap-control", "udp",
"CAPWAP Control Protocol")
x[5247] = PortEntry(5247, null, "tcp", "Reserved")
x[5247] = PortEntry(5247, "capwap-data", "udp",
"CAPWAP Data Protocol")
x[5248] = PortEntry(5248, "caacws", "tcp",
"CA Access Control Web Service")
x[5248] = PortEntry(5248, "caacws", "udp",
"CA Access Control Web Service")
x[5249] = PortEntry(5249, "caaclang2", "tcp", "CA AC Lang Service")
x[5249] = PortEntry(5249, "caaclang2", "udp", "CA AC Lang Service")
x[5250] = PortEntry(5250, "soagateway", "tcp", "soaGateway")
x[5250] = PortEntry(5250, "soagateway", "udp", "soaGateway")
x[5251] = PortEntry(5251, "caevms", "tcp",
"CA eTrust VM Service")
x[5251] = PortEntry(5251, "caevms", "udp",
"CA eTrust VM Service")
x[5252] = PortEntry(5252, "movaz-ssc", "tcp", "Movaz SSC")
x[5252] = PortEntry(5252, "movaz-ssc", "udp", "Movaz SSC")
x[5253] = PortEntry(5253, "kpdp", "tcp",
"Kohler Power Device Protocol")
x[5253] = PortEntry(5253, null, "udp", "Reserved")
x[5254] = PortEntry(5254, "logcabin", "tcp", "LogCabin storage service")
x[5254] = PortEntry(5254, null, "udp", "Reserved")
// Port 5264 follows 5254 directly, so keys 5255 to 5263 get no row.
x[5264] = PortEntry(5264, "3com-njack-1", "tcp",
"3Com Network Jack Port 1")
x[5264] = PortEntry(5264, "3com-njack-1", "udp",
"3Com Network Jack Port 1")
x[5265] = PortEntry(5265, "3com-njack-2", "tcp",
"3Com Network Jack Port 2")
x[5265] = PortEntry(5265, "3com-njack-2", "udp",
"3Com Network Jack Port 2")
x[5269] = PortEntry(5269, "xmpp-server", "tcp",
"XMPP Server Connection")
x[5269] = PortEntry(5269, null, "udp", "Reserved")
x[5270] = PortEntry(5270, "cartographerxmp", "tcp",
"Cartographer XMP")
x[5270] = PortEntry(5270, "cartographerxmp", "udp",
"Cartographer XMP")
x[5271] = PortEntry(5271, "cuelink", "tcp",
"StageSoft CueLink messaging")
x[5271] = PortEntry(5271, "cuelink-disc", "udp",
"StageSoft CueLink discovery")
x[5272] = PortEntry(5272, "pk", "tcp", "PK")
x[5272] = PortEntry(5272, "pk", "udp", "PK")
x[5280] = PortEntry(5280, "xmpp-bosh", "tcp",
"Bidirectional-streams Over Synchronous HTTP (BOSH)")
x[5280] = PortEntry(5280, null, "udp", "Reserved")
x[5281] = PortEntry(5281, "undo-lm", "tcp", "Undo License Manager")
x[5281] = PortEntry(5281, null, "udp", "Reserved")
x[5282] = PortEntry(5282, "transmit-port", "tcp",
"Marimba Transmitter Port")
x[5282] = PortEntry(5282, "transmit-port", "udp",
"Marimba Transmitter Port")
// This is the last port the table writes. 5298 is the highest key populate adds, and its udp row
// below replaces this tcp one.
x[5298] = PortEntry(5298, "presence", "tcp", "XMPP Link-Local Messaging")
x[5298] = PortEntry(5298, "presence", "udp", "XMPP Link-Local Messaging")
}
}
