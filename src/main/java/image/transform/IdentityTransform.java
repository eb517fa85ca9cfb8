/*
 * Glide transformation that returns the input resource unchanged for any requested width and
 * height and adds no bytes to the cache digest.
 */
package image.transform;

import com.bumptech.glide.e_2;

import java.security.MessageDigest;

import transformation.Transformation;

import resource.Resource;

/**
 * A no-op [Transformation] that returns the resource unchanged.
 */
public final class IdentityTransform implements Transformation {
    public static final IdentityTransform instance = new IdentityTransform();

    @Override
    public Resource transform(e_2 context, Resource resource, int width, int height) {
        return resource;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }
}
