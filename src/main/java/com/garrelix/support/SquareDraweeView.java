/*
 * An image view that resets its aspect ratio to match each image it loads. setImageURI builds a
 * new controller that carries one shared listener. When an intermediate or final image arrives,
 * the listener hands its ImageInfo to updateViewSize, which sets the ratio to width over height.
 * Only images loaded through setImageURI get this resizing, because the listener is attached there
 * and nowhere else.
 */
package com.garrelix.support;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class SquareDraweeView extends SimpleDraweeView {
    /**
     * This one listener instance is attached to every controller this view builds.
     */
    private final ControllerListener listener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            updateViewSize(imageInfo);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            updateViewSize(imageInfo);
        }
    };

    public SquareDraweeView(Context context) {
        super(context);
    }

    public SquareDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        // Passing the current controller to setOldController lets the builder reuse it rather than
        // start from scratch. The listener is what ties each loaded image back to updateViewSize.
        DraweeController draweeController =
                getControllerBuilder()
                        .setControllerListener(listener)
                        .setCallerContext(callerContext)
                        .setUri(uri)
                        .setOldController(getController())
                        .build();
        setController(draweeController);
    }

    void updateViewSize(ImageInfo imageInfo) {
        if (imageInfo == null) {
            return;
        }
        // The float cast keeps the division from truncating. For example, 400 wide by 800 high
        // gives 0.5, where integer division would give 0.
        this.setAspectRatio((float)imageInfo.getWidth() / imageInfo.getHeight());
    }
}
