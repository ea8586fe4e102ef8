/*
 * Stand-in for the native library RimRegEx.
 *
 * The page-layout program (DocumentLoader in 006_rim) loads a native library named RimRegEx with
 * System.loadLibrary before it runs scripts. The script engine's RegExp is written in Java, so this
 * library holds no code: it only lets that load succeed. The module's Maven build compiles it into
 * target/libRimRegEx.so; put that folder on java.library.path.
 */

const char rim_regex_stand_in[] = "RimRegEx stand-in: regular expressions run in Java";
