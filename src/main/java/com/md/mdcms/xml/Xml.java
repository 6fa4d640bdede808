package com.md.mdcms.xml;

/**
 * Marks the classes that turn operations into host XML and back.
 */
public interface Xml {
}
