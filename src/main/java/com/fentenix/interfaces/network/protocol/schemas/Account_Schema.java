package com.fentenix.interfaces.network.protocol.schemas;

/**
 * The cashier account ("Body.AccountInfo"). No field of it is read yet.
 */
public class Account_Schema {
}
