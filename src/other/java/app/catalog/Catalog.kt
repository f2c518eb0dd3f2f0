/*
 * Maps icon fields to resource ids, holding each as an IconValue built by wrapping one ResourceIds
 * member in Resource. Everything lives in one Kotlin object, so all fields are created together
 * the first time any member of Catalog is touched, and they are then kept for the life of the
 * class. The public fields prefixed with key are what other code can read. The fields prefixed
 * with icon are private to the object. No initializer reads another field, so no value depends on
 * declaration order, and ResourceIds resolves from this same package because it is not imported.
 */
package app.catalog

import icon.IconValue
import icon.IconValue.Resource

/**
 * Catalog is a Kotlin object, so it has a single instance whose properties are initialized in
 * source order on first access. Reading only keyC therefore still runs every initializer down to
 * the last field. On the JVM that initialization runs once, even when several threads reach
 * Catalog at the same moment. If any Resource call throws, the first access fails with
 * ExceptionInInitializerError and later accesses fail with NoClassDefFoundError. A bad id anywhere
 * in the list therefore breaks every key, not only its own.
 */
object Catalog {
    /**
     * Only code inside Catalog can read a private field like this one. Making it public is the
     * only way to hand it to callers, and that change alters who can see the value, not the value
     * itself.
     */
    private val iconb: IconValue = Resource(ResourceIds.resIdLowerA)

    /**
     * Callers read this as Catalog.keyC. The declared type is IconValue rather than Resource, so
     * outside code sees only the IconValue API and needs a cast to treat it as a Resource. The
     * initializer could also switch to another IconValue subtype without changing this signature.
     * The value sits in a backing field, so every read returns the same object built at
     * initialization.
     */
    val keyC: IconValue = Resource(ResourceIds.resIdLowerB)

    /**
     * Field order and id order do not match here. icond takes resIdLowerD, while icone on the next
     * line takes resIdLowerC. Find a field by the id it names, never by its position among its
     * neighbours.
     */
    private val icond: IconValue = Resource(ResourceIds.resIdLowerD)
    private val icone: IconValue = Resource(ResourceIds.resIdLowerC)
    private val iconf: IconValue = Resource(ResourceIds.resIdLowerK)
    private val icong: IconValue = Resource(ResourceIds.resIdLowerO)
    private val iconh: IconValue = Resource(ResourceIds.resIdLowerP)

    /**
     * Renaming this or any other public key changes the name that callers compile against.
     * Changing only the id passed to Resource leaves every call site untouched.
     */
    val keyI: IconValue = Resource(ResourceIds.resIdLowerQ)

    private val iconj: IconValue = Resource(ResourceIds.resIdLowerR)
    /**
     * The ids switch here from lower-prefixed names to plain capital ones. Again the field order
     * k, l, m runs against the id order D, E, C, so iconm holds resIdC even though it is declared
     * last of the three.
     */
    private val iconk: IconValue = Resource(ResourceIds.resIdD)
    private val iconl: IconValue = Resource(ResourceIds.resIdE)
    
    private val iconm: IconValue = Resource(ResourceIds.resIdC)
      
    val keyN: IconValue = Resource(ResourceIds.resIdG)

    private val icono: IconValue = Resource(ResourceIds.resIdH)
    private val iconp: IconValue = Resource(ResourceIds.resIdF)

    /**
     * keyQ and keyR take resIdN and resIdM, so a key's letter and its id's letter differ. Nothing
     * ties the two together. Before changing an entry, read the initializer rather than inferring
     * the id from the field name.
     */
    val keyQ: IconValue = Resource(ResourceIds.resIdN)
    
    val keyR: IconValue = Resource(ResourceIds.resIdM)
    
    private val icons: IconValue = Resource(ResourceIds.resIdP)

    val keyT: IconValue = Resource(ResourceIds.resIdO)

    private val iconu: IconValue = Resource(ResourceIds.resIdR)

    val keyV: IconValue = Resource(ResourceIds.resIdQ)

    private val iconw: IconValue = Resource(ResourceIds.resIdU)
    private val iconx: IconValue = Resource(ResourceIds.resIdS)

    val keyY: IconValue = Resource(ResourceIds.resIdT)

    private val iconz: IconValue = Resource(ResourceIds.resIdW)
    private val iconA: IconValue = Resource(ResourceIds.resIdV)

    val keyB: IconValue = Resource(ResourceIds.resIdY)

    private val iconC: IconValue = Resource(ResourceIds.resIdX)
    /**
     * Kotlin names are case-sensitive, so iconD here and icond near the top are two separate
     * fields. They wrap different ids, resIdLowerS0 and resIdLowerD. The same holds for pairs such
     * as iconE and icone. The ids from this point on also start to carry digit suffixes.
     */
    private val iconD: IconValue = Resource(ResourceIds.resIdLowerS0)
    private val iconE: IconValue = Resource(ResourceIds.resIdLowerQ0)

    val keyF: IconValue = Resource(ResourceIds.resIdLowerR0)

    /**
     * keyG and iconH sit together with no blank line between them. Blank lines in this list only
     * group fields for reading and have no effect on visibility or initialization.
     */
    val keyG: IconValue = Resource(ResourceIds.resIdLowerP0)
    private val iconH: IconValue = Resource(ResourceIds.resIdLowerU0)
    private val iconI: IconValue = Resource(ResourceIds.resIdLowerT0)

    val keyJ: IconValue = Resource(ResourceIds.resIdLowerW0)

    private val iconK: IconValue = Resource(ResourceIds.resIdLowerV0)
    private val iconL: IconValue = Resource(ResourceIds.resIdLowerY0)
    private val iconM: IconValue = Resource(ResourceIds.resIdLowerX0)
    private val iconN: IconValue = Resource(ResourceIds.resIdA0)
    private val iconO: IconValue = Resource(ResourceIds.resIdLowerZ0)
    private val iconP: IconValue = Resource(ResourceIds.resIdC0)

    /**
     * keyQ2 is a public field separate from keyQ declared above. The trailing 2 is part of its
     * name, and each wraps its own id: resIdB0 here and resIdN there.
     */
    val keyQ2: IconValue = Resource(ResourceIds.resIdB0)

    private val iconR: IconValue = Resource(ResourceIds.resIdZ)
    private val iconS: IconValue = Resource(ResourceIds.resIdLowerC0)
    private val iconT: IconValue = Resource(ResourceIds.resIdJ)
    private val iconU: IconValue = Resource(ResourceIds.resIdI)
    private val iconV: IconValue = Resource(ResourceIds.resIdL)

    private val iconW: IconValue = Resource(ResourceIds.resIdK)
    private val iconX: IconValue = Resource(ResourceIds.resIdLowerE0)
    private val iconY: IconValue = Resource(ResourceIds.resIdLowerD0)
    private val iconZ: IconValue = Resource(ResourceIds.resIdLowerI0)
    private val icona0: IconValue = Resource(ResourceIds.resIdLowerH0)
    private val iconb0: IconValue = Resource(ResourceIds.resIdLowerL0)
    private val iconc0: IconValue = Resource(ResourceIds.resIdLowerO0)
    private val icond0: IconValue = Resource(ResourceIds.resIdLowerB0)
    private val icone0: IconValue = Resource(ResourceIds.resIdLowerA0)
    private val iconf0: IconValue = Resource(ResourceIds.resIdLowerG0)

    private val icong0: IconValue = Resource(ResourceIds.resIdLowerF0)
    private val iconh0: IconValue = Resource(ResourceIds.resIdLowerK0)
    private val iconi0: IconValue = Resource(ResourceIds.resIdLowerJ0)
    private val iconj0: IconValue = Resource(ResourceIds.resIdLowerN0)
    private val iconk0: IconValue = Resource(ResourceIds.resIdLowerM0)
    private val iconl0: IconValue = Resource(ResourceIds.resIdS0)
    private val iconm0: IconValue = Resource(ResourceIds.resIdT0)
    private val iconn0: IconValue = Resource(ResourceIds.resIdR0)
    private val icono0: IconValue = Resource(ResourceIds.resIdY0)

    val keyP0: IconValue = Resource(ResourceIds.resIdZ0)

    private val iconq0: IconValue = Resource(ResourceIds.resIdLowerE1)
    private val iconr0: IconValue = Resource(ResourceIds.resIdLowerF1)
    private val icons0: IconValue = Resource(ResourceIds.resIdLowerD1)
    /**
     * From here to keyZ0, public and private fields alternate within one run. The private modifier
     * on each line, not the surrounding block, decides visibility, so moving a line within the run
     * does not change who can read it.
     */
    val keyT0: IconValue = Resource(ResourceIds.resIdLowerI1)
    val keyU0: IconValue = Resource(ResourceIds.resIdLowerH1)
    val keyV0: IconValue = Resource(ResourceIds.resIdLowerK1)
    private val iconw0: IconValue = Resource(ResourceIds.resIdLowerL1)
    val keyX0: IconValue = Resource(ResourceIds.resIdLowerJ1)
    val keyY0: IconValue = Resource(ResourceIds.resIdLowerN1)
    val keyZ0: IconValue = Resource(ResourceIds.resIdLowerM1)
    private val iconA0: IconValue = Resource(ResourceIds.resIdLowerP1)
    private val iconB0: IconValue = Resource(ResourceIds.resIdLowerO1)

    private val iconC0: IconValue = Resource(ResourceIds.resIdLowerR1)
    private val iconD0: IconValue = Resource(ResourceIds.resIdLowerS1)
    val keyE0: IconValue = Resource(ResourceIds.resIdLowerQ1)
    private val iconF0: IconValue = Resource(ResourceIds.resIdD1)
    private val iconG0: IconValue = Resource(ResourceIds.resIdE1)
    private val iconH0: IconValue = Resource(ResourceIds.resIdC1)
    private val iconI0: IconValue = Resource(ResourceIds.resIdR1)
    private val iconJ0: IconValue = Resource(ResourceIds.resIdS1)
    private val iconK0: IconValue = Resource(ResourceIds.resIdQ1)
    private val iconL0: IconValue = Resource(ResourceIds.resIdX1)
    private val iconM0: IconValue = Resource(ResourceIds.resIdY1)
    private val iconN0: IconValue = Resource(ResourceIds.resIdW1)
    private val iconO0: IconValue = Resource(ResourceIds.resIdZ1)
    
    private val iconP0: IconValue = Resource(ResourceIds.resIdLowerA2)
    private val iconQ0: IconValue = Resource(ResourceIds.resIdLowerC2)
    private val iconR0: IconValue = Resource(ResourceIds.resIdLowerD2)
    private val iconS0: IconValue = Resource(ResourceIds.resIdLowerB2)
    
    /**
     * keyT0b is not the same field as keyT0 in the run above. Both are public and wrap
     * resIdLowerR2 and resIdLowerI1 respectively, so a caller choosing between them must go by the
     * id each one holds.
     */
    val keyT0b: IconValue = Resource(ResourceIds.resIdLowerR2)
    private val iconU0: IconValue = Resource(ResourceIds.resIdLowerS2)
    private val iconV0: IconValue = Resource(ResourceIds.resIdLowerQ2)

    val keyW0: IconValue = Resource(ResourceIds.resIdLowerT2)
    private val iconX0: IconValue = Resource(ResourceIds.resIdLowerU2)

    /**
     * keyY0b and keyY0 are likewise two distinct public fields, wrapping resIdLowerV2 and
     * resIdLowerN1.
     */
    val keyY0b: IconValue = Resource(ResourceIds.resIdLowerV2)
    private val iconZ0: IconValue = Resource(ResourceIds.resIdLowerW2)

    private val icona1: IconValue = Resource(ResourceIds.resIdLowerY2)
    val keyB1: IconValue = Resource(ResourceIds.resIdLowerZ2)

    private val iconc1: IconValue = Resource(ResourceIds.resIdLowerX2)
    private val icond1: IconValue = Resource(ResourceIds.resIdB2)
    private val icone1: IconValue = Resource(ResourceIds.resIdC2)
    private val iconf1: IconValue = Resource(ResourceIds.resIdA2)
    private val icong1: IconValue = Resource(ResourceIds.resIdE2)
    private val iconh1: IconValue = Resource(ResourceIds.resIdF2)
    private val iconi1: IconValue = Resource(ResourceIds.resIdD2)
    /**
     * keyJ1, keyK1 and keyM1 are public, while iconl1 between them stays private. Exposing iconl1
     * would give callers its resIdJ2 value without affecting the fields on either side.
     */
    val keyJ1: IconValue = Resource(ResourceIds.resIdK2)
    val keyK1: IconValue = Resource(ResourceIds.resIdL2)
    private val iconl1: IconValue = Resource(ResourceIds.resIdJ2)
    val keyM1: IconValue = Resource(ResourceIds.resIdN2)
    private val iconn1: IconValue = Resource(ResourceIds.resIdO2)
    private val icono1: IconValue = Resource(ResourceIds.resIdM2)

    private val iconp1: IconValue = Resource(ResourceIds.resIdQ2)
    private val iconq1: IconValue = Resource(ResourceIds.resIdR2)
    private val iconr1: IconValue = Resource(ResourceIds.resIdP2)

    private val icons1: IconValue = Resource(ResourceIds.resIdW2)
    private val icont1: IconValue = Resource(ResourceIds.resIdX2)
    private val iconu1: IconValue = Resource(ResourceIds.resIdV2)

    private val iconv1: IconValue = Resource(ResourceIds.resIdLowerL3)
    private val iconw1: IconValue = Resource(ResourceIds.resIdLowerM3)
    private val iconx1: IconValue = Resource(ResourceIds.resIdLowerK3)
    private val icony1: IconValue = Resource(ResourceIds.resIdLowerU3)
    private val iconz1: IconValue = Resource(ResourceIds.resIdLowerV3)
    private val iconA1: IconValue = Resource(ResourceIds.resIdLowerT3)
    private val iconB1: IconValue = Resource(ResourceIds.resIdLowerX3)
    private val iconC1: IconValue = Resource(ResourceIds.resIdLowerY3)
    private val iconD1: IconValue = Resource(ResourceIds.resIdLowerW3)

    /**
     * Every public field in this object is named with the key prefix, and every private one with
     * the icon prefix. Keeping that split when adding entries lets a reader tell a field's
     * visibility from its name alone.
     */
    val keyE1: IconValue = Resource(ResourceIds.resIdG3)
    val keyF1: IconValue = Resource(ResourceIds.resIdH3)
    private val iconG1: IconValue = Resource(ResourceIds.resIdF3)
    private val iconH1: IconValue = Resource(ResourceIds.resIdI3)
    private val iconI1: IconValue = Resource(ResourceIds.resIdD3)
    private val iconJ1: IconValue = Resource(ResourceIds.resIdE3)
    private val iconK1: IconValue = Resource(ResourceIds.resIdK3)
    private val iconL1: IconValue = Resource(ResourceIds.resIdL3)
    private val iconM1: IconValue = Resource(ResourceIds.resIdJ3)
    private val iconN1: IconValue = Resource(ResourceIds.resIdN3)
    private val iconO1: IconValue = Resource(ResourceIds.resIdO3)
    private val iconP1: IconValue = Resource(ResourceIds.resIdM3)
    private val iconQ1: IconValue = Resource(ResourceIds.resIdT3)
    private val iconR1: IconValue = Resource(ResourceIds.resIdU3)
    private val iconS1: IconValue = Resource(ResourceIds.resIdS3)
    private val iconT1: IconValue = Resource(ResourceIds.resIdW3)
    private val iconU1: IconValue = Resource(ResourceIds.resIdX3)
    val keyV1: IconValue = Resource(ResourceIds.resIdV3)

    val keyW1: IconValue = Resource(ResourceIds.resIdLowerC4)
    private val iconX1: IconValue = Resource(ResourceIds.resIdLowerB4)
    private val iconY1: IconValue = Resource(ResourceIds.resIdLowerD4)
    private val iconZ1: IconValue = Resource(ResourceIds.resIdLowerE4)
    private val icona2: IconValue = Resource(ResourceIds.resIdLowerG4)
    private val iconb2: IconValue = Resource(ResourceIds.resIdLowerH4)
    private val iconc2: IconValue = Resource(ResourceIds.resIdLowerF4)

    private val icond2: IconValue = Resource(ResourceIds.resIdLowerQ4)
    private val icone2: IconValue = Resource(ResourceIds.resIdLowerR4)
    private val iconf2: IconValue = Resource(ResourceIds.resIdLowerP4)
    private val icong2: IconValue = Resource(ResourceIds.resIdLowerO4)
    private val iconh2: IconValue = Resource(ResourceIds.resIdLowerZ4)
    private val iconi2: IconValue = Resource(ResourceIds.resIdA4)
    private val iconj2: IconValue = Resource(ResourceIds.resIdLowerY4)

    val keyK2: IconValue = Resource(ResourceIds.resIdF4)

    private val iconl2: IconValue = Resource(ResourceIds.resIdG4)
    private val iconm2: IconValue = Resource(ResourceIds.resIdE4)
    private val iconn2: IconValue = Resource(ResourceIds.resIdL4)
    private val icono2: IconValue = Resource(ResourceIds.resIdM4)
    private val iconp2: IconValue = Resource(ResourceIds.resIdK4)
    
    private val iconq2: IconValue = Resource(ResourceIds.resIdR4)
    private val iconr2: IconValue = Resource(ResourceIds.resIdS4)
    private val icons2: IconValue = Resource(ResourceIds.resIdQ4)
    
    private val icont2: IconValue = Resource(ResourceIds.resIdU4)
    private val iconu2: IconValue = Resource(ResourceIds.resIdV4)
    private val iconv2: IconValue = Resource(ResourceIds.resIdT4)
    
    private val iconw2: IconValue = Resource(ResourceIds.resIdW4)
    private val iconx2: IconValue = Resource(ResourceIds.resIdX4)

    private val icony2: IconValue = Resource(ResourceIds.resIdLowerB5)
    private val iconz2: IconValue = Resource(ResourceIds.resIdLowerC5)
    private val iconA2: IconValue = Resource(ResourceIds.resIdLowerG1)
    private val iconB2: IconValue = Resource(ResourceIds.resIdLowerE5)
    private val iconC2: IconValue = Resource(ResourceIds.resIdLowerF5)
    /**
     * keyD2 is built after iconC2 and before iconE2. Because no initializer reads another field,
     * its place in the list only affects when it is built, not what it holds.
     */
    val keyD2: IconValue = Resource(ResourceIds.resIdLowerD5)
    private val iconE2: IconValue = Resource(ResourceIds.resIdLowerN5)
    private val iconF2: IconValue = Resource(ResourceIds.resIdLowerO5)
    private val iconG2: IconValue = Resource(ResourceIds.resIdLowerM5)
    private val iconH2: IconValue = Resource(ResourceIds.resIdLowerQ5)
    private val iconI2: IconValue = Resource(ResourceIds.resIdLowerR5)
    private val iconJ2: IconValue = Resource(ResourceIds.resIdLowerP5)
    private val iconK2: IconValue = Resource(ResourceIds.resIdLowerT5)
    private val iconL2: IconValue = Resource(ResourceIds.resIdLowerS5)
    private val iconM2: IconValue = Resource(ResourceIds.resIdLowerV5)
    private val iconN2: IconValue = Resource(ResourceIds.resIdLowerU5)
    val keyO2: IconValue = Resource(ResourceIds.resIdA5)
    private val iconP2: IconValue = Resource(ResourceIds.resIdB5)
    private val iconQ2: IconValue = Resource(ResourceIds.resIdLowerZ5)
    private val iconR2: IconValue = Resource(ResourceIds.resIdG5)
    val keyS2: IconValue = Resource(ResourceIds.resIdH5)
    val keyT2: IconValue = Resource(ResourceIds.resIdF5)
    private val iconU2: IconValue = Resource(ResourceIds.resIdJ5)
    private val iconV2: IconValue = Resource(ResourceIds.resIdK5)
    private val iconW2: IconValue = Resource(ResourceIds.resIdI5)
    private val iconX2: IconValue = Resource(ResourceIds.resIdO5)
    private val iconY2: IconValue = Resource(ResourceIds.resIdP5)
    private val iconZ2: IconValue = Resource(ResourceIds.resIdL5)
    private val icona3: IconValue = Resource(ResourceIds.resIdN5)
    private val iconb3: IconValue = Resource(ResourceIds.resIdM5)
    private val iconc3: IconValue = Resource(ResourceIds.resIdR5)
    private val icond3: IconValue = Resource(ResourceIds.resIdS5)
    private val icone3: IconValue = Resource(ResourceIds.resIdQ5)

    private val iconf3: IconValue = Resource(ResourceIds.resIdLowerJ6)
    private val icong3: IconValue = Resource(ResourceIds.resIdLowerK6)
    private val iconh3: IconValue = Resource(ResourceIds.resIdLowerI6)
    private val iconi3: IconValue = Resource(ResourceIds.resIdLowerP6)
    private val iconj3: IconValue = Resource(ResourceIds.resIdLowerQ6)

    private val iconk3: IconValue = Resource(ResourceIds.resIdLowerO6)
    private val iconl3: IconValue = Resource(ResourceIds.resIdLowerS6)
    private val iconm3: IconValue = Resource(ResourceIds.resIdLowerT6)
    private val iconn3: IconValue = Resource(ResourceIds.resIdLowerR6)

    private val icono3: IconValue = Resource(ResourceIds.resIdLowerV6)
    private val iconp3: IconValue = Resource(ResourceIds.resIdLowerW6)
    private val iconq3: IconValue = Resource(ResourceIds.resIdLowerU6)
    private val iconr3: IconValue = Resource(ResourceIds.resIdLowerY6)
    private val icons3: IconValue = Resource(ResourceIds.resIdLowerX6)
    val keyT3: IconValue = Resource(ResourceIds.resIdD6)
    private val iconu3: IconValue = Resource(ResourceIds.resIdE6)
    private val iconv3: IconValue = Resource(ResourceIds.resIdC6)
    private val iconw3: IconValue = Resource(ResourceIds.resIdG6)
    private val iconx3: IconValue = Resource(ResourceIds.resIdH6)
    private val icony3: IconValue = Resource(ResourceIds.resIdF6)
    private val iconz3: IconValue = Resource(ResourceIds.resIdI6)
    private val iconA3: IconValue = Resource(ResourceIds.resIdJ6)
    private val iconB3: IconValue = Resource(ResourceIds.resIdR6)
    private val iconC3: IconValue = Resource(ResourceIds.resIdS6)
    private val iconD3: IconValue = Resource(ResourceIds.resIdQ6)
    val keyE3: IconValue = Resource(ResourceIds.resIdX6)
    private val iconF3: IconValue = Resource(ResourceIds.resIdW6)
    private val iconG3: IconValue = Resource(ResourceIds.resIdY6)
    val keyH3: IconValue = Resource(ResourceIds.resIdZ6)
      
    /**
     * Ids from earlier sequences appear again here, such as resIdF1, resIdG1, resIdB and resIdU0.
     * A new field's id therefore cannot be chosen by continuing from the last id in the list.
     * Search the list for an id to see which field already holds it.
     */
    private val iconI3: IconValue = Resource(ResourceIds.resIdF1)
    private val iconJ3: IconValue = Resource(ResourceIds.resIdG1)
    private val iconK3: IconValue = Resource(ResourceIds.resIdB)
    private val iconL3: IconValue = Resource(ResourceIds.resIdU0)
    private val iconM3: IconValue = Resource(ResourceIds.resIdO6)
    /**
     * keyN3 is the last public field. Everything declared after it is private, so code outside
     * Catalog can reach none of the entries from here to the end.
     */
    val keyN3: IconValue = Resource(ResourceIds.resIdP6)
    private val iconO3: IconValue = Resource(ResourceIds.resIdN6)
    private val iconP3: IconValue = Resource(ResourceIds.resIdLowerI2)
    private val iconQ3: IconValue = Resource(ResourceIds.resIdLowerJ2)
    private val iconR3: IconValue = Resource(ResourceIds.resIdLowerH2)

    /**
     * From here on, most fields come in groups of three separated by blank lines. Each group wraps
     * three neighbouring ids listed out of order; for example, iconS3, iconT3 and iconU3 take
     * resIdLowerF, resIdLowerG and resIdLowerE. These private fields are still built on first
     * access, just like the public ones.
     */
    private val iconS3: IconValue = Resource(ResourceIds.resIdLowerF)
    private val iconT3: IconValue = Resource(ResourceIds.resIdLowerG)
    private val iconU3: IconValue = Resource(ResourceIds.resIdLowerE)

    private val iconV3: IconValue = Resource(ResourceIds.resIdLowerI)
    private val iconW3: IconValue = Resource(ResourceIds.resIdLowerJ)
    private val iconX3: IconValue = Resource(ResourceIds.resIdLowerH)

    private val iconY3: IconValue = Resource(ResourceIds.resIdLowerM)
    private val iconZ3: IconValue = Resource(ResourceIds.resIdLowerN)
    private val icona4: IconValue = Resource(ResourceIds.resIdLowerL)

    private val iconb4: IconValue = Resource(ResourceIds.resIdLowerT)
    private val iconc4: IconValue = Resource(ResourceIds.resIdLowerU)
    private val icond4: IconValue = Resource(ResourceIds.resIdLowerS)

    private val icone4: IconValue = Resource(ResourceIds.resIdLowerW)
    private val iconf4: IconValue = Resource(ResourceIds.resIdLowerX)
    private val icong4: IconValue = Resource(ResourceIds.resIdLowerV)

    private val iconh4: IconValue = Resource(ResourceIds.resIdLowerZ)
    private val iconi4: IconValue = Resource(ResourceIds.resIdA)
    private val iconj4: IconValue = Resource(ResourceIds.resIdLowerY)

    private val iconk4: IconValue = Resource(ResourceIds.resIdE0)
    private val iconl4: IconValue = Resource(ResourceIds.resIdF0)
    private val iconm4: IconValue = Resource(ResourceIds.resIdD0)

    private val iconn4: IconValue = Resource(ResourceIds.resIdH0)
    private val icono4: IconValue = Resource(ResourceIds.resIdI0)
    private val iconp4: IconValue = Resource(ResourceIds.resIdG0)

    private val iconq4: IconValue = Resource(ResourceIds.resIdK0)
    private val iconr4: IconValue = Resource(ResourceIds.resIdL0)
    private val icons4: IconValue = Resource(ResourceIds.resIdJ0)

    private val icont4: IconValue = Resource(ResourceIds.resIdN0)
    private val iconu4: IconValue = Resource(ResourceIds.resIdO0)
    private val iconv4: IconValue = Resource(ResourceIds.resIdM0)

    private val iconw4: IconValue = Resource(ResourceIds.resIdP0)
    private val iconx4: IconValue = Resource(ResourceIds.resIdQ0)
    private val icony4: IconValue = Resource(ResourceIds.resIdW0)

    /**
     * This group holds only two fields, and a later one holds six. Group sizes carry no meaning in
     * the code.
     */
    private val iconz4: IconValue = Resource(ResourceIds.resIdX0)
    private val iconA4: IconValue = Resource(ResourceIds.resIdV0)

    private val iconB4: IconValue = Resource(ResourceIds.resIdLowerB1)
    private val iconC4: IconValue = Resource(ResourceIds.resIdLowerC1)
    private val iconD4: IconValue = Resource(ResourceIds.resIdLowerA1)

    private val iconE4: IconValue = Resource(ResourceIds.resIdLowerU1)
    private val iconF4: IconValue = Resource(ResourceIds.resIdLowerV1)
    private val iconG4: IconValue = Resource(ResourceIds.resIdLowerT1)

    private val iconH4: IconValue = Resource(ResourceIds.resIdLowerX1)
    private val iconI4: IconValue = Resource(ResourceIds.resIdLowerY1)
    private val iconJ4: IconValue = Resource(ResourceIds.resIdLowerW1)

    private val iconK4: IconValue = Resource(ResourceIds.resIdA1)
    private val iconL4: IconValue = Resource(ResourceIds.resIdB1)
    private val iconM4: IconValue = Resource(ResourceIds.resIdLowerZ1)

    private val iconN4: IconValue = Resource(ResourceIds.resIdI1)
    private val iconO4: IconValue = Resource(ResourceIds.resIdJ1)
    private val iconP4: IconValue = Resource(ResourceIds.resIdH1)
    
    private val iconQ4: IconValue = Resource(ResourceIds.resIdL1)
    private val iconR4: IconValue = Resource(ResourceIds.resIdM1)
    private val iconS4: IconValue = Resource(ResourceIds.resIdK1)

    private val iconT4: IconValue = Resource(ResourceIds.resIdO1)
    private val iconU4: IconValue = Resource(ResourceIds.resIdP1)
    private val iconV4: IconValue = Resource(ResourceIds.resIdN1)

    private val iconW4: IconValue = Resource(ResourceIds.resIdU1)
    private val iconX4: IconValue = Resource(ResourceIds.resIdV1)
    private val iconY4: IconValue = Resource(ResourceIds.resIdT1)

    /**
     * Six fields share this group, covering resIdLowerE2 through resIdLowerM2, again listed out of
     * id order, with iconb5 holding resIdLowerE2 and iconc5 holding resIdLowerL2.
     */
    private val iconZ4: IconValue = Resource(ResourceIds.resIdLowerF2)
    private val icona5: IconValue = Resource(ResourceIds.resIdLowerG2)
    private val iconb5: IconValue = Resource(ResourceIds.resIdLowerE2)
    private val iconc5: IconValue = Resource(ResourceIds.resIdLowerL2)
    private val icond5: IconValue = Resource(ResourceIds.resIdLowerM2)
    private val icone5: IconValue = Resource(ResourceIds.resIdLowerK2)

    private val iconf5: IconValue = Resource(ResourceIds.resIdLowerO2)
    private val icong5: IconValue = Resource(ResourceIds.resIdLowerP2)
    private val iconh5: IconValue = Resource(ResourceIds.resIdLowerN2)

    private val iconi5: IconValue = Resource(ResourceIds.resIdH2)
    private val iconj5: IconValue = Resource(ResourceIds.resIdI2)
    private val iconk5: IconValue = Resource(ResourceIds.resIdG2)

    private val iconl5: IconValue = Resource(ResourceIds.resIdT2)
    private val iconm5: IconValue = Resource(ResourceIds.resIdU2)
    private val iconn5: IconValue = Resource(ResourceIds.resIdS2)

    private val icono5: IconValue = Resource(ResourceIds.resIdZ2)
    private val iconp5: IconValue = Resource(ResourceIds.resIdLowerA3)
    private val iconq5: IconValue = Resource(ResourceIds.resIdY2)

    private val iconr5: IconValue = Resource(ResourceIds.resIdLowerC3)
    private val icons5: IconValue = Resource(ResourceIds.resIdLowerD3)
    private val icont5: IconValue = Resource(ResourceIds.resIdLowerB3)

    private val iconu5: IconValue = Resource(ResourceIds.resIdLowerF3)
    private val iconv5: IconValue = Resource(ResourceIds.resIdLowerG3)
    private val iconw5: IconValue = Resource(ResourceIds.resIdLowerE3)

    private val iconx5: IconValue = Resource(ResourceIds.resIdLowerI3)
    private val icony5: IconValue = Resource(ResourceIds.resIdLowerJ3)
    private val iconz5: IconValue = Resource(ResourceIds.resIdLowerH3)

    private val iconA5: IconValue = Resource(ResourceIds.resIdLowerO3)
    private val iconB5: IconValue = Resource(ResourceIds.resIdLowerP3)
    private val iconC5: IconValue = Resource(ResourceIds.resIdLowerN3)

    private val iconD5: IconValue = Resource(ResourceIds.resIdLowerR3)
    private val iconE5: IconValue = Resource(ResourceIds.resIdLowerS3)
    private val iconF5: IconValue = Resource(ResourceIds.resIdLowerQ3)

    private val iconG5: IconValue = Resource(ResourceIds.resIdLowerZ3)
    /**
     * Within this one group the lower-prefixed series ends and the capital series continues.
     * iconG5 holds resIdLowerZ3 while iconH5 holds resIdA3, so one group can mix id series.
     */
    private val iconH5: IconValue = Resource(ResourceIds.resIdA3)
    private val iconI5: IconValue = Resource(ResourceIds.resIdB3)

    private val iconJ5: IconValue = Resource(ResourceIds.resIdC3)
    private val iconK5: IconValue = Resource(ResourceIds.resIdQ3)
    private val iconL5: IconValue = Resource(ResourceIds.resIdR3)

    private val iconM5: IconValue = Resource(ResourceIds.resIdP3)
    private val iconN5: IconValue = Resource(ResourceIds.resIdZ3)
    private val iconO5: IconValue = Resource(ResourceIds.resIdLowerA4)

    private val iconP5: IconValue = Resource(ResourceIds.resIdY3)
    private val iconQ5: IconValue = Resource(ResourceIds.resIdLowerJ4)
    private val iconR5: IconValue = Resource(ResourceIds.resIdLowerK4)

    private val iconS5: IconValue = Resource(ResourceIds.resIdLowerI4)
    private val iconT5: IconValue = Resource(ResourceIds.resIdLowerM4)
    private val iconU5: IconValue = Resource(ResourceIds.resIdLowerN4)

    private val iconV5: IconValue = Resource(ResourceIds.resIdLowerL4)
    private val iconW5: IconValue = Resource(ResourceIds.resIdLowerT4)
    private val iconX5: IconValue = Resource(ResourceIds.resIdLowerU4)

    private val iconY5: IconValue = Resource(ResourceIds.resIdLowerS4)
    private val iconZ5: IconValue = Resource(ResourceIds.resIdLowerW4)
    private val icona6: IconValue = Resource(ResourceIds.resIdLowerX4)

    private val iconb6: IconValue = Resource(ResourceIds.resIdLowerV4)
    /**
     * iconc6 and icond6 wrap capital-series ids, while iconb6 in the same group wraps a
     * lower-prefixed one, resIdLowerV4. This is another group whose members come from two id
     * series.
     */
    private val iconc6: IconValue = Resource(ResourceIds.resIdC4)
    private val icond6: IconValue = Resource(ResourceIds.resIdD4)

    private val icone6: IconValue = Resource(ResourceIds.resIdB4)
    private val iconf6: IconValue = Resource(ResourceIds.resIdI4)
    private val icong6: IconValue = Resource(ResourceIds.resIdJ4)

    private val iconh6: IconValue = Resource(ResourceIds.resIdH4)
    private val iconi6: IconValue = Resource(ResourceIds.resIdO4)
    private val iconj6: IconValue = Resource(ResourceIds.resIdP4)

    private val iconk6: IconValue = Resource(ResourceIds.resIdN4)
    private val iconl6: IconValue = Resource(ResourceIds.resIdZ4)
    private val iconm6: IconValue = Resource(ResourceIds.resIdLowerA5)

    private val iconn6: IconValue = Resource(ResourceIds.resIdY4)
    private val icono6: IconValue = Resource(ResourceIds.resIdLowerH5)
    private val iconp6: IconValue = Resource(ResourceIds.resIdLowerI5)

    private val iconq6: IconValue = Resource(ResourceIds.resIdLowerG5)
    private val iconr6: IconValue = Resource(ResourceIds.resIdLowerK5)
    private val icons6: IconValue = Resource(ResourceIds.resIdLowerL5)

    private val icont6: IconValue = Resource(ResourceIds.resIdLowerJ5)
    private val iconu6: IconValue = Resource(ResourceIds.resIdLowerX5)
    private val iconv6: IconValue = Resource(ResourceIds.resIdLowerY5)

    private val iconw6: IconValue = Resource(ResourceIds.resIdLowerW5)
    private val iconx6: IconValue = Resource(ResourceIds.resIdD5)
    private val icony6: IconValue = Resource(ResourceIds.resIdE5)

    private val iconz6: IconValue = Resource(ResourceIds.resIdC5)
    private val iconA6: IconValue = Resource(ResourceIds.resIdU5)
    private val iconB6: IconValue = Resource(ResourceIds.resIdV5)

    private val iconC6: IconValue = Resource(ResourceIds.resIdT5)
    private val iconD6: IconValue = Resource(ResourceIds.resIdX5)
    private val iconE6: IconValue = Resource(ResourceIds.resIdY5)

    /**
     * iconF6 holds resIdW5, while the next two fields move to resIdLowerA6 and resIdLowerB6.
     * Reading only the field names gives no hint of that change in series.
     */
    private val iconF6: IconValue = Resource(ResourceIds.resIdW5)
    private val iconG6: IconValue = Resource(ResourceIds.resIdLowerA6)
    private val iconH6: IconValue = Resource(ResourceIds.resIdLowerB6)

    private val iconI6: IconValue = Resource(ResourceIds.resIdZ5)
    private val iconJ6: IconValue = Resource(ResourceIds.resIdLowerD6)
    private val iconK6: IconValue = Resource(ResourceIds.resIdLowerE6)

    private val iconL6: IconValue = Resource(ResourceIds.resIdLowerC6)
    private val iconM6: IconValue = Resource(ResourceIds.resIdLowerG6)
    private val iconN6: IconValue = Resource(ResourceIds.resIdLowerH6)

    private val iconO6: IconValue = Resource(ResourceIds.resIdLowerF6)
    private val iconP6: IconValue = Resource(ResourceIds.resIdLowerM6)
    private val iconQ6: IconValue = Resource(ResourceIds.resIdLowerN6)

    private val iconR6: IconValue = Resource(ResourceIds.resIdLowerL6)
    private val iconS6: IconValue = Resource(ResourceIds.resIdA6)
    private val iconT6: IconValue = Resource(ResourceIds.resIdB6)
    
    /**
     * iconU6 wraps resIdLowerZ6, while iconV6 and iconW6 wrap resIdL6 and resIdM6. The capital and
     * lower-prefixed series stay interleaved right up to the end of the list.
     */
    private val iconU6: IconValue = Resource(ResourceIds.resIdLowerZ6)
    private val iconV6: IconValue = Resource(ResourceIds.resIdL6)
    private val iconW6: IconValue = Resource(ResourceIds.resIdM6)
    
    private val iconX6: IconValue = Resource(ResourceIds.resIdK6)
    private val iconY6: IconValue = Resource(ResourceIds.resIdU6)
    private val iconZ6: IconValue = Resource(ResourceIds.resIdV6)
      
    /**
     * This is the last initializer. Because the whole object is built on first access, each field
     * added after it lengthens that first access. Declaring a field name that already exists
     * anywhere in the object is a compile error, not a silent overwrite.
     */
    private val icona7: IconValue = Resource(ResourceIds.resIdT6)
}
