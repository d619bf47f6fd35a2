package com.fentenix.interfaces.network.protocol.schemas;

/**
 * The order being paid ("Body.OrderInfo"). No field of it is read yet.
 */
public class Order_Schema {
}
