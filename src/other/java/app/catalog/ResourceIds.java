/*
 * Holds a fixed table of int constants, one for each letter of the alphabet in upper and lower
 * case, each letter with a plain variant and variants suffixed 0 to 6, for 416 fields in all.
 * Nothing here computes or looks anything up, so callers read the fields directly. Each field is a
 * public static final int set from a literal, which makes it a compile-time constant that the Java
 * compiler copies into every class using it. A changed value therefore reaches callers only after
 * they are recompiled too. All 416 values are distinct and rise strictly across sixteen runs of
 * 26: lowercase plain, uppercase plain, then lowercase and uppercase for each index from 0 to 6.
 */
package app.catalog;

/**
 * Vaste resource-ids, per letter (hoofdletter en kleine letter) met index 0 t/m 6.
 */
public final class ResourceIds {

    /**
     * Uppercase plain run, resIdA to resIdZ, spans 2131165696 to 2131165728 and rises in letter
     * order, but not by one at each step. An id therefore cannot be found by adding a letter
     * offset to resIdA. For C that would give 2131165696 + 2 = 2131165698, while resIdC is
     * 2131165702, so each field has to be referred to by name.
     */
    public static final int  resIdA=2131165696;
    /**
     * The uppercase index 0 run starts one above resIdLowerZ0 (2131165754 + 1 = 2131165755) and
     * ends at resIdZ0, 2131165782, one below resIdLowerA1. Because every run lies wholly above the
     * one before it, each letter's ids rise with the index, for example resIdA 2131165696 <
     * resIdA0 2131165755 < resIdA1 2131165820 < resIdA6 2131166132.
     */
    public static final int  resIdA0=2131165755;
    public static final int  resIdA1=2131165820;
    public static final int  resIdA2=2131165876;
    public static final int  resIdA3=2131165943;
    public static final int  resIdA4=2131166009;
    public static final int  resIdA5=2131166072;
    public static final int  resIdA6=2131166132;
    public static final int  resIdB=2131165697;
    public static final int  resIdB0=2131165756;
    public static final int  resIdB1=2131165821;
    public static final int  resIdB2=2131165877;
    public static final int  resIdB3=2131165944;
    public static final int  resIdB4=2131166010;
    public static final int  resIdB5=2131166073;
    public static final int  resIdB6=2131166133;
    /**
     * resIdC sits five above resIdB (2131165697 to 2131165702), the widest step in this run; every
     * other step between neighbouring letters here is one or two.
     */
    public static final int  resIdC=2131165702;
    public static final int  resIdC0=2131165757;
    public static final int  resIdC1=2131165823;
    public static final int  resIdC2=2131165878;
    public static final int  resIdC3=2131165945;
    public static final int  resIdC4=2131166011;
    public static final int  resIdC5=2131166074;
    public static final int  resIdC6=2131166134;
    public static final int  resIdD=2131165703;
    public static final int  resIdD0=2131165759;
    public static final int  resIdD1=2131165824;
    public static final int  resIdD2=2131165880;
    public static final int  resIdD3=2131165949;
    public static final int  resIdD4=2131166012;
    public static final int  resIdD5=2131166075;
    public static final int  resIdD6=2131166135;
    /**
     * Since no two values in the class are equal, any of these fields can appear together as case
     * labels in one switch on an int without a duplicate-label compile error.
     */
    public static final int  resIdE=2131165704;
    public static final int  resIdE0=2131165760;
    public static final int  resIdE1=2131165825;
    public static final int  resIdE2=2131165881;
    public static final int  resIdE3=2131165950;
    public static final int  resIdE4=2131166013;
    public static final int  resIdE5=2131166076;
    public static final int  resIdE6=2131166136;
    public static final int  resIdF=2131165705;
    public static final int  resIdF0=2131165761;
    public static final int  resIdF1=2131165826;
    public static final int  resIdF2=2131165882;
    public static final int  resIdF3=2131165951;
    public static final int  resIdF4=2131166014;
    /**
     * resIdF5 is 2131166082, six above resIdE5 at 2131166076, the widest step in the uppercase
     * index 5 run, while resIdA5 to resIdE5 go up by one each.
     */
    public static final int  resIdF5=2131166082;
    public static final int  resIdF6=2131166137;
    public static final int  resIdG=2131165706;
    public static final int  resIdG0=2131165762;
    public static final int  resIdG1=2131165827;
    public static final int  resIdG2=2131165884;
    public static final int  resIdG3=2131165952;
    public static final int  resIdG4=2131166015;
    public static final int  resIdG5=2131166083;
    public static final int  resIdG6=2131166138;
    public static final int  resIdH=2131165707;
    public static final int  resIdH0=2131165763;
    public static final int  resIdH1=2131165829;
    public static final int  resIdH2=2131165885;
    public static final int  resIdH3=2131165953;
    public static final int  resIdH4=2131166016;
    public static final int  resIdH5=2131166084;
    public static final int  resIdH6=2131166139;
    public static final int  resIdI=2131165709;
    public static final int  resIdI0=2131165764;
    public static final int  resIdI1=2131165830;
    public static final int  resIdI2=2131165886;
    public static final int  resIdI3=2131165954;
    public static final int  resIdI4=2131166017;
    public static final int  resIdI5=2131166086;
    /**
     * resIdI6 is 2131166146, seven above resIdH6 (2131166139), although resIdA6 through resIdH6
     * are consecutive, so counting up from resIdA6 stops matching at I.
     */
    public static final int  resIdI6=2131166146;
    public static final int  resIdJ=2131165710;
    public static final int  resIdJ0=2131165765;
    public static final int  resIdJ1=2131165831;
    public static final int  resIdJ2=2131165888;
    public static final int  resIdJ3=2131165955;
    public static final int  resIdJ4=2131166018;
    public static final int  resIdJ5=2131166087;
    public static final int  resIdJ6=2131166147;
    public static final int  resIdK=2131165711;
    public static final int  resIdK0=2131165766;
    public static final int  resIdK1=2131165832;
    public static final int  resIdK2=2131165889;
    public static final int  resIdK3=2131165956;
    public static final int  resIdK4=2131166019;
    public static final int  resIdK5=2131166088;
    public static final int  resIdK6=2131166148;
    public static final int  resIdL=2131165712;
    public static final int  resIdL0=2131165767;
    public static final int  resIdL1=2131165833;
    public static final int  resIdL2=2131165890;
    public static final int  resIdL3=2131165957;
    public static final int  resIdL4=2131166020;
    public static final int  resIdL5=2131166089;
    public static final int  resIdL6=2131166149;
    public static final int  resIdM=2131165714;
    public static final int  resIdM0=2131165768;
    public static final int  resIdM1=2131165834;
    public static final int  resIdM2=2131165891;
    public static final int  resIdM3=2131165958;
    public static final int  resIdM4=2131166021;
    public static final int  resIdM5=2131166090;
    public static final int  resIdM6=2131166150;
    public static final int  resIdN=2131165715;
    public static final int  resIdN0=2131165769;
    public static final int  resIdN1=2131165835;
    public static final int  resIdN2=2131165892;
    public static final int  resIdN3=2131165959;
    public static final int  resIdN4=2131166022;
    public static final int  resIdN5=2131166091;
    public static final int  resIdN6=2131166151;
    public static final int  resIdO=2131165716;
    public static final int  resIdO0=2131165770;
    public static final int  resIdO1=2131165836;
    public static final int  resIdO2=2131165893;
    public static final int  resIdO3=2131165960;
    public static final int  resIdO4=2131166023;
    public static final int  resIdO5=2131166092;
    public static final int  resIdO6=2131166152;
    public static final int  resIdP=2131165717;
    public static final int  resIdP0=2131165771;
    public static final int  resIdP1=2131165837;
    public static final int  resIdP2=2131165895;
    public static final int  resIdP3=2131165961;
    public static final int  resIdP4=2131166024;
    public static final int  resIdP5=2131166093;
    public static final int  resIdP6=2131166153;
    public static final int  resIdQ=2131165718;
    public static final int  resIdQ0=2131165772;
    public static final int  resIdQ1=2131165838;
    public static final int  resIdQ2=2131165896;
    public static final int  resIdQ3=2131165962;
    /**
     * resIdQ4 is two above resIdP4 (2131166024 to 2131166026), the only step in the uppercase
     * index 4 run that is not one.
     */
    public static final int  resIdQ4=2131166026;
    public static final int  resIdQ5=2131166095;
    public static final int  resIdQ6=2131166154;
    public static final int  resIdR=2131165719;
    public static final int  resIdR0=2131165774;
    public static final int  resIdR1=2131165839;
    public static final int  resIdR2=2131165897;
    public static final int  resIdR3=2131165963;
    public static final int  resIdR4=2131166027;
    public static final int  resIdR5=2131166096;
    public static final int  resIdR6=2131166155;
    public static final int  resIdS=2131165721;
    public static final int  resIdS0=2131165775;
    public static final int  resIdS1=2131165840;
    public static final int  resIdS2=2131165898;
    public static final int  resIdS3=2131165968;
    public static final int  resIdS4=2131166028;
    public static final int  resIdS5=2131166097;
    public static final int  resIdS6=2131166156;
    public static final int  resIdT=2131165722;
    public static final int  resIdT0=2131165776;
    public static final int  resIdT1=2131165841;
    public static final int  resIdT2=2131165899;
    public static final int  resIdT3=2131165969;
    public static final int  resIdT4=2131166029;
    public static final int  resIdT5=2131166099;
    public static final int  resIdT6=2131166157;
    public static final int  resIdU=2131165723;
    public static final int  resIdU0=2131165777;
    public static final int  resIdU1=2131165842;
    public static final int  resIdU2=2131165900;
    public static final int  resIdU3=2131165970;
    public static final int  resIdU4=2131166030;
    public static final int  resIdU5=2131166100;
    public static final int  resIdU6=2131166158;
    public static final int  resIdV=2131165724;
    public static final int  resIdV0=2131165778;
    public static final int  resIdV1=2131165843;
    public static final int  resIdV2=2131165903;
    public static final int  resIdV3=2131165971;
    public static final int  resIdV4=2131166031;
    public static final int  resIdV5=2131166101;
    public static final int  resIdV6=2131166159;
    public static final int  resIdW=2131165725;
    public static final int  resIdW0=2131165779;
    public static final int  resIdW1=2131165844;
    public static final int  resIdW2=2131165904;
    public static final int  resIdW3=2131165972;
    public static final int  resIdW4=2131166032;
    public static final int  resIdW5=2131166102;
    /**
     * resIdW6 jumps ten above resIdV6 (2131166159 to 2131166169); resIdX6, resIdY6 and resIdZ6
     * then follow it one by one.
     */
    public static final int  resIdW6=2131166169;
    public static final int  resIdX=2131165726;
    public static final int  resIdX0=2131165780;
    public static final int  resIdX1=2131165845;
    public static final int  resIdX2=2131165905;
    public static final int  resIdX3=2131165973;
    public static final int  resIdX4=2131166033;
    public static final int  resIdX5=2131166103;
    public static final int  resIdX6=2131166170;
    public static final int  resIdY=2131165727;
    public static final int  resIdY0=2131165781;
    public static final int  resIdY1=2131165846;
    public static final int  resIdY2=2131165909;
    public static final int  resIdY3=2131165974;
    public static final int  resIdY4=2131166034;
    public static final int  resIdY5=2131166104;
    public static final int  resIdY6=2131166171;
    /**
     * resIdZ closes the two plain runs. The next value in numeric order, 2131165729, is
     * resIdLowerA0, so every plain id, upper or lower case, is at most 2131165728.
     */
    public static final int  resIdZ=2131165728;
    public static final int  resIdZ0=2131165782;
    public static final int  resIdZ1=2131165847;
    public static final int  resIdZ2=2131165910;
    public static final int  resIdZ3=2131165975;
    public static final int  resIdZ4=2131166035;
    public static final int  resIdZ5=2131166105;
    /**
     * resIdZ6, 2131166172, is the largest value in the class and ends the last run.
     */
    public static final int  resIdZ6=2131166172;

    /**
     * Lowercase plain run, resIdLowerA to resIdLowerZ, holds the smallest values in the class,
     * 2131165666 to 2131165695, and ends one below resIdA. So in numeric order every lowercase
     * plain id precedes every uppercase one. Like the uppercase run it has gaps, for example from
     * resIdLowerB 2131165667 to resIdLowerC 2131165670.
     */
    public static final int  resIdLowerA=2131165666;
    /**
     * The lowercase index 0 run is consecutive from resIdLowerA0 at 2131165729 to resIdLowerZ0 at
     * 2131165754, one value per letter. The lowercase index 6 run is the only other run in the
     * class with no gap.
     */
    public static final int  resIdLowerA0=2131165729;
    /**
     * resIdLowerA1 is 2131165783, one above resIdZ0, so the lowercase index 1 run begins right
     * where the uppercase index 0 run ends.
     */
    public static final int  resIdLowerA1=2131165783;
    public static final int  resIdLowerA2=2131165848;
    /**
     * Because the sixteen runs never interleave, a value between resIdLowerA3 and resIdLowerZ3
     * inclusive (2131165911 to 2131165942) can only be a lowercase index 3 id. Owing to the gaps,
     * some values in that range match no field at all, for example 2131165924, which falls between
     * resIdLowerM3 2131165923 and resIdLowerN3 2131165927.
     */
    public static final int  resIdLowerA3=2131165911;
    public static final int  resIdLowerA4=2131165976;
    public static final int  resIdLowerA5=2131166036;
    /**
     * resIdLowerA6 follows resIdZ5 by one (2131166105 + 1 = 2131166106) and starts the last
     * lowercase run.
     */
    public static final int  resIdLowerA6=2131166106;

    public static final int  resIdLowerB=2131165667;
    public static final int  resIdLowerB0=2131165730;
    public static final int  resIdLowerB1=2131165784;
    public static final int  resIdLowerB2=2131165851;
    public static final int  resIdLowerB3=2131165912;
    public static final int  resIdLowerB4=2131165977;
    /**
     * resIdLowerB5 is four above resIdLowerA5 (2131166036 to 2131166040), the widest step in the
     * lowercase index 5 run.
     */
    public static final int  resIdLowerB5=2131166040;
    public static final int  resIdLowerB6=2131166107;

    public static final int  resIdLowerC=2131165670;
    public static final int  resIdLowerC0=2131165731;
    public static final int  resIdLowerC1=2131165785;
    public static final int  resIdLowerC2=2131165852;
    public static final int  resIdLowerC3=2131165913;
    public static final int  resIdLowerC4=2131165978;
    public static final int  resIdLowerC5=2131166041;
    public static final int  resIdLowerC6=2131166108;

    public static final int  resIdLowerD=2131165671;
    public static final int  resIdLowerD0=2131165732;
    public static final int  resIdLowerD1=2131165786;
    public static final int  resIdLowerD2=2131165853;
    public static final int  resIdLowerD3=2131165914;
    public static final int  resIdLowerD4=2131165979;
    public static final int  resIdLowerD5=2131166043;
    public static final int  resIdLowerD6=2131166109;

    public static final int  resIdLowerE=2131165672;
    public static final int  resIdLowerE0=2131165733;
    public static final int  resIdLowerE1=2131165787;
    public static final int  resIdLowerE2=2131165854;
    public static final int  resIdLowerE3=2131165915;
    public static final int  resIdLowerE4=2131165980;
    public static final int  resIdLowerE5=2131166044;
    public static final int  resIdLowerE6=2131166110;

    public static final int  resIdLowerF=2131165673;
    public static final int  resIdLowerF0=2131165734;
    public static final int  resIdLowerF1=2131165788;
    public static final int  resIdLowerF2=2131165855;
    public static final int  resIdLowerF3=2131165916;
    /**
     * resIdLowerF4 is five above resIdLowerE4 (2131165980 to 2131165985), while resIdLowerA4 to
     * resIdLowerE4 go up by one each.
     */
    public static final int  resIdLowerF4=2131165985;
    public static final int  resIdLowerF5=2131166045;
    public static final int  resIdLowerF6=2131166111;

    public static final int  resIdLowerG=2131165674;
    public static final int  resIdLowerG0=2131165735;
    public static final int  resIdLowerG1=2131165789;
    public static final int  resIdLowerG2=2131165856;
    public static final int  resIdLowerG3=2131165917;
    public static final int  resIdLowerG4=2131165986;
    public static final int  resIdLowerG5=2131166047;
    public static final int  resIdLowerG6=2131166112;

    public static final int  resIdLowerH=2131165675;
    public static final int  resIdLowerH0=2131165736;
    /**
     * resIdLowerH1 jumps ten above resIdLowerG1 (2131165789 to 2131165799), even though
     * resIdLowerA1 to resIdLowerG1 are consecutive.
     */
    public static final int  resIdLowerH1=2131165799;
    public static final int  resIdLowerH2=2131165857;
    public static final int  resIdLowerH3=2131165918;
    public static final int  resIdLowerH4=2131165987;
    public static final int  resIdLowerH5=2131166048;
    public static final int  resIdLowerH6=2131166113;

    public static final int  resIdLowerI=2131165676;
    public static final int  resIdLowerI0=2131165737;
    public static final int  resIdLowerI1=2131165800;
    public static final int  resIdLowerI2=2131165858;
    public static final int  resIdLowerI3=2131165919;
    public static final int  resIdLowerI4=2131165988;
    public static final int  resIdLowerI5=2131166049;
    public static final int  resIdLowerI6=2131166114;

    public static final int  resIdLowerJ=2131165677;
    public static final int  resIdLowerJ0=2131165738;
    public static final int  resIdLowerJ1=2131165802;
    public static final int  resIdLowerJ2=2131165859;
    public static final int  resIdLowerJ3=2131165920;
    public static final int  resIdLowerJ4=2131165989;
    public static final int  resIdLowerJ5=2131166050;
    public static final int  resIdLowerJ6=2131166115;

    public static final int  resIdLowerK=2131165679;
    public static final int  resIdLowerK0=2131165739;
    public static final int  resIdLowerK1=2131165803;
    public static final int  resIdLowerK2=2131165860;
    public static final int  resIdLowerK3=2131165921;
    public static final int  resIdLowerK4=2131165990;
    public static final int  resIdLowerK5=2131166051;
    public static final int  resIdLowerK6=2131166116;

    public static final int  resIdLowerL=2131165680;
    public static final int  resIdLowerL0=2131165740;
    public static final int  resIdLowerL1=2131165804;
    public static final int  resIdLowerL2=2131165861;
    public static final int  resIdLowerL3=2131165922;
    public static final int  resIdLowerL4=2131165993;
    public static final int  resIdLowerL5=2131166052;
    public static final int  resIdLowerL6=2131166117;

    public static final int  resIdLowerM=2131165681;
    public static final int  resIdLowerM0=2131165741;
    public static final int  resIdLowerM1=2131165806;
    public static final int  resIdLowerM2=2131165862;
    public static final int  resIdLowerM3=2131165923;
    public static final int  resIdLowerM4=2131165994;
    public static final int  resIdLowerM5=2131166053;
    public static final int  resIdLowerM6=2131166118;

    public static final int  resIdLowerN=2131165682;
    public static final int  resIdLowerN0=2131165742;
    public static final int  resIdLowerN1=2131165807;
    public static final int  resIdLowerN2=2131165863;
    /**
     * resIdLowerN3 is four above resIdLowerM3 (2131165923 to 2131165927), one of the two gaps in
     * the lowercase index 3 run; the other comes at resIdLowerW3.
     */
    public static final int  resIdLowerN3=2131165927;
    public static final int  resIdLowerN4=2131165995;
    public static final int  resIdLowerN5=2131166054;
    public static final int  resIdLowerN6=2131166119;

    public static final int  resIdLowerO=2131165683;
    public static final int  resIdLowerO0=2131165743;
    public static final int  resIdLowerO1=2131165808;
    public static final int  resIdLowerO2=2131165864;
    public static final int  resIdLowerO3=2131165928;
    public static final int  resIdLowerO4=2131165996;
    public static final int  resIdLowerO5=2131166055;
    public static final int  resIdLowerO6=2131166120;

    public static final int  resIdLowerP=2131165684;
    public static final int  resIdLowerP0=2131165744;
    public static final int  resIdLowerP1=2131165809;
    public static final int  resIdLowerP2=2131165865;
    public static final int  resIdLowerP3=2131165929;
    public static final int  resIdLowerP4=2131165997;
    public static final int  resIdLowerP5=2131166057;
    public static final int  resIdLowerP6=2131166121;

    public static final int  resIdLowerQ=2131165685;
    public static final int  resIdLowerQ0=2131165745;
    public static final int  resIdLowerQ1=2131165810;
    public static final int  resIdLowerQ2=2131165866;
    public static final int  resIdLowerQ3=2131165930;
    public static final int  resIdLowerQ4=2131165998;
    public static final int  resIdLowerQ5=2131166058;
    public static final int  resIdLowerQ6=2131166122;

    public static final int  resIdLowerR=2131165686;
    public static final int  resIdLowerR0=2131165746;
    public static final int  resIdLowerR1=2131165811;
    public static final int  resIdLowerR2=2131165867;
    public static final int  resIdLowerR3=2131165931;
    public static final int  resIdLowerR4=2131165999;
    public static final int  resIdLowerR5=2131166059;
    public static final int  resIdLowerR6=2131166123;

    public static final int  resIdLowerS=2131165688;
    public static final int  resIdLowerS0=2131165747;
    public static final int  resIdLowerS1=2131165812;
    public static final int  resIdLowerS2=2131165868;
    public static final int  resIdLowerS3=2131165932;
    public static final int  resIdLowerS4=2131166000;
    public static final int  resIdLowerS5=2131166061;
    public static final int  resIdLowerS6=2131166124;

    public static final int  resIdLowerT=2131165689;
    public static final int  resIdLowerT0=2131165748;
    public static final int  resIdLowerT1=2131165813;
    public static final int  resIdLowerT2=2131165869;
    public static final int  resIdLowerT3=2131165933;
    public static final int  resIdLowerT4=2131166001;
    public static final int  resIdLowerT5=2131166062;
    public static final int  resIdLowerT6=2131166125;

    public static final int  resIdLowerU=2131165690;
    public static final int  resIdLowerU0=2131165749;
    public static final int  resIdLowerU1=2131165814;
    public static final int  resIdLowerU2=2131165870;
    public static final int  resIdLowerU3=2131165934;
    public static final int  resIdLowerU4=2131166002;
    public static final int  resIdLowerU5=2131166064;
    public static final int  resIdLowerU6=2131166126;

    public static final int  resIdLowerV=2131165691;
    public static final int  resIdLowerV0=2131165750;
    public static final int  resIdLowerV1=2131165815;
    public static final int  resIdLowerV2=2131165871;
    public static final int  resIdLowerV3=2131165935;
    public static final int  resIdLowerV4=2131166003;
    public static final int  resIdLowerV5=2131166065;
    public static final int  resIdLowerV6=2131166127;

    public static final int  resIdLowerW=2131165692;
    public static final int  resIdLowerW0=2131165751;
    public static final int  resIdLowerW1=2131165816;
    public static final int  resIdLowerW2=2131165872;
    /**
     * resIdLowerW3 is four above resIdLowerV3 (2131165935 to 2131165939); resIdLowerX3 to
     * resIdLowerZ3 then follow it one by one.
     */
    public static final int  resIdLowerW3=2131165939;
    public static final int  resIdLowerW4=2131166004;
    public static final int  resIdLowerW5=2131166068;
    public static final int  resIdLowerW6=2131166128;

    public static final int  resIdLowerX=2131165693;
    public static final int  resIdLowerX0=2131165752;
    public static final int  resIdLowerX1=2131165817;
    public static final int  resIdLowerX2=2131165873;
    public static final int  resIdLowerX3=2131165940;
    public static final int  resIdLowerX4=2131166005;
    public static final int  resIdLowerX5=2131166069;
    public static final int  resIdLowerX6=2131166129;

    public static final int  resIdLowerY=2131165694;
    public static final int  resIdLowerY0=2131165753;
    public static final int  resIdLowerY1=2131165818;
    public static final int  resIdLowerY2=2131165874;
    public static final int  resIdLowerY3=2131165941;
    public static final int  resIdLowerY4=2131166007;
    public static final int  resIdLowerY5=2131166070;
    public static final int  resIdLowerY6=2131166130;

    public static final int  resIdLowerZ=2131165695;
    public static final int  resIdLowerZ0=2131165754;
    public static final int  resIdLowerZ1=2131165819;
    public static final int  resIdLowerZ2=2131165875;
    /**
     * resIdLowerZ3, 2131165942, is the top of the lowercase index 3 range and lies one below
     * resIdA3.
     */
    public static final int  resIdLowerZ3=2131165942;
    public static final int  resIdLowerZ4=2131166008;
    public static final int  resIdLowerZ5=2131166071;
    /**
     * resIdLowerZ6 (2131166131) lies one below resIdA6, the last point where a lowercase run hands
     * over to an uppercase run.
     */
    public static final int  resIdLowerZ6=2131166131;

    /**
     * The constructor is public and empty. Every field is static, so an instance holds no state of
     * its own and the fields are read through the class name. Because the class is final, no
     * subclass can extend it.
     */
    public ResourceIds(){

    }
}
