package com.teldero.hxgtproprietor.pojo;

/**
 * POJO:巡查对象
 */
public class Inspect {
}
