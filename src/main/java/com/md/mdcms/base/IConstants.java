package com.md.mdcms.base;

/**
 * Marks the classes sharing the application's constants; each declares those it uses.
 */
public interface IConstants {
}
