package com.dalmetro.multicall.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows pictures from a content provider upright. The image loader's considerExifParams reads the
 * EXIF orientation of file:// pictures only, so for content:// pictures the orientation is read
 * here and the loaded bitmap is shown rotated.
 */
public class ImageOrientationLisnter extends SimpleImageLoadingListener {

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // file:// pictures were already turned by the loader; turning them again would tilt them.
        if (ImageDownloader.Scheme.ofUri(imageUri) != ImageDownloader.Scheme.CONTENT) {
            return;
        }
        int orientation;
        try (InputStream inputStream = view.getContext().getContentResolver().openInputStream(Uri.parse(imageUri))) {
            orientation = new ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // Without readable EXIF data the picture stays as loaded.
            e.printStackTrace();
            return;
        }
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        ((ImageView) view).setImageBitmap(Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true));
    }
}
