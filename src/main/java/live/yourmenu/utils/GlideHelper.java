/*
 * Starts an asynchronous Glide load of a URL into an ImageView, using one drawable as both the
 * placeholder and the error image. A listener hides the optional progress bar whether the load
 * fails or succeeds. It returns false in both cases, so Glide still sets the error drawable or the
 * loaded image itself.
 */
package live.yourmenu.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads a remote image into a view with Glide: the placeholder shows while loading and stays on a
 * failure; the optional spinner is shown until the load ends either way.
 */
public class GlideHelper {

    public static void loadImageURL(String url, ImageView imageView, @Nullable final ProgressBar progressBar,
                                    @DrawableRes int placeholder) {
        // The spinner is shown before the request starts; the listener callbacks are the only
        // place that hide it.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // The request is tied to the ImageView's context, so Glide follows that context's
        // lifecycle.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        hideProgress(progressBar);
                        // Returning false lets Glide show the error drawable, which here is the
                        // placeholder.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        hideProgress(progressBar);
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Accepts null, because callers may pass no spinner.
     */
    private static void hideProgress(@Nullable ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
