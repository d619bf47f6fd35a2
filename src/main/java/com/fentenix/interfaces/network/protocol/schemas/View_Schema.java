package com.fentenix.interfaces.network.protocol.schemas;

/**
 * The view the cashier is to show ("Body.View"). No field of it is read yet.
 */
public class View_Schema {
}
