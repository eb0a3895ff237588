/*
 * Starts an asynchronous Fresco load of a URL into a SimpleDraweeView by swapping the view's
 * controller; a null URL returns early and leaves the current image in place.
 */
package app.common;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {
    public static void load(SimpleDraweeView view, String url){
        if (url == null){
            return;
        }
        ImageRequestBuilder urlRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url));

        // Passing the old controller lets Fresco reuse it instead of building a new one.
        DraweeController newController = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(urlRequest.build())
                .build();
        view.setController(newController);
    }
}
