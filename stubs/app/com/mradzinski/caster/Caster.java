package com.mradzinski.caster;

/**
 * Stand-in for the Chromecast library's Caster, which no registry here serves. AppContoller only
 * holds one, so it has no members.
 */
public class Caster {
}
