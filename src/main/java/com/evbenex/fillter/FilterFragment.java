package com.evbenex.fillter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.utils.Utils;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGL10;

import app.render.EglSurface;
import app.render.GlRenderer;
import gl.GlLog;

/**
 * Filter tool: draws the image at "inputUrl" through one of the GL filters of
 * GlUtils.createFilter (picked from the list) into an offscreen surface and shows the result; on
 * confirm the filtered image (or the unfiltered one if none was picked) goes to callback.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {
    /**
     * Position i of the list is filter type i + 1 of GlUtils.createFilter.
     */
    private static final String[] FILTER_NAMES = {"Original", "Screen", "Add", "Next curve",
            "Curve 1", "Curve 2", "Curve 3", "Curve 4", "Curve 5", "Curve 6", "Curve 7", "Curve 8",
            "Curve 9", "Curve 10", "Curve 11"};

    public FilterCallback callback;
    private ImageView ivPhotoView;
    private Bitmap original;
    private Bitmap filtered;
    private EglSurface eglSurface;
    private GlRenderer renderer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        ivPhotoView = view.findViewById(R.id.filter_image);
        view.findViewById(R.id.ivCancel).setOnClickListener(this);
        view.findViewById(R.id.ivCheck).setOnClickListener(this);
        RecyclerView list = view.findViewById(R.id.filter_RecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(new FilterAdapter());
        if (getArguments() != null) {
            Bitmap source = Utils.getBitmapSdcard(getArguments().getString("inputUrl"));
            if (source != null) {
                original = Utils.scaleDown(source);
                ivPhotoView.setImageBitmap(original);
            }
        }
        return view;
    }

    /**
     * Draws the original through filter type on this thread's offscreen surface, made on first use
     * with the original's size, and reads the pixels back.
     */
    private void applyFilter(int type) {
        if (original == null) {
            return;
        }
        int width = original.getWidth();
        int height = original.getHeight();
        try {
            if (eglSurface == null) {
                eglSurface = new EglSurface(width, height);
                renderer = new GlRenderer(requireContext());
                eglSurface.renderer = renderer;
                renderer.onSurfaceCreated(eglSurface.gl, eglSurface.config);
                renderer.onSurfaceChanged(eglSurface.gl, width, height);
                renderer.targetWidth = width;
                renderer.targetHeight = height;
                renderer.inputTexture = GlLog.loadTexture(GLES20.GL_TEXTURE_2D, original);
            }
            renderer.filterType = type;
            renderer.onDrawFrame(eglSurface.gl);
            // The quad maps bitmap row 0 to the bottom row, which glReadPixels returns first.
            ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result.copyPixelsFromBuffer(pixels);
            filtered = result;
            ivPhotoView.setImageBitmap(filtered);
        } catch (RuntimeException | LinkageError e) {
            // No usable EGL/GL here (no display or config, or no native EGL library as on a JVM
            // host): the image stays as it is.
            Log.e("TAG", "applyFilter: " + e.getMessage());
            Toast.makeText(getContext(), "Filter not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eglSurface != null) {
            EGL10 egl = eglSurface.egl;
            egl.eglMakeCurrent(eglSurface.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(eglSurface.display, eglSurface.surface);
            egl.eglDestroyContext(eglSurface.display, eglSurface.context);
            eglSurface = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCancel) {
            requireActivity().onBackPressed();
        } else if (v.getId() == R.id.ivCheck) {
            if (callback != null) {
                callback.onFilterPhotoCompleted(filtered != null ? filtered : original);
            }
            requireActivity().onBackPressed();
        }
    }

    private class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView.findViewById(R.id.imageView)).setImageResource(R.drawable.ic_filter);
            ((TextView) holder.itemView.findViewById(R.id.item_text)).setText(FILTER_NAMES[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyFilter(holder.getAdapterPosition() + 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return FILTER_NAMES.length;
        }
    }
}
