package com.fentenix.interfaces.network.protocol.schemas;

/**
 * The open-platform information ("Body.Open"). No field of it is read yet.
 */
public class Open_Schema {
}
