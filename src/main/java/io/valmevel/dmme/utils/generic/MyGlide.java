/*
 * Empty subclass that gives ImageLoaderBase a concrete final type in this package.
 */
package io.valmevel.dmme.utils.generic;

import imaging.ImageLoaderBase;

public final class MyGlide extends ImageLoaderBase {
}
