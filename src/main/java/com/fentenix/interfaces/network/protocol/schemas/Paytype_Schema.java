package com.fentenix.interfaces.network.protocol.schemas;

/**
 * One recharge type ("Body.RechrTypeList[]"). No field of it is read yet.
 */
public class Paytype_Schema {
}
