package com.ai.gallerypro.imagemanager.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ai.gallerypro.imagemanager.R;
import com.ai.gallerypro.imagemanager.adapter.CustomGridAdapter;
import com.ai.gallerypro.imagemanager.collagemaker.PoinList.Collage;
import com.ai.gallerypro.imagemanager.collagemaker.PoinList.CollageLayout;
import com.ai.gallerypro.imagemanager.collagemaker.PoinList.MaskPair;
import com.ai.gallerypro.imagemanager.collagemaker.PoinList.MaskPairSvg;
import com.ai.gallerypro.imagemanager.model.CollageGridViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The collage maker, laid over the host's screen: lists the device's image folders, lets the user
 * pick images (one image may be picked more than once) up to the limit, then lays them out in the
 * templates of the collage class for that count (Collage4, 5, 6, 8 or 10). Saving writes the
 * collage to Downloads/<app_name> (the folder My creations shows) and sends IMAGE_SAVED;
 * discarding sends DISCARD_COLLAGE. The host removes this fragment on either broadcast.
 */
public class PhotoGalleryFragment extends Fragment {
    /** The most images a collage takes: the cells of the largest template, Collage10. */
    public static final int MAX_COLLAGE_COUNT = 10;
    /** Width and height, in pixels, of the collage made and saved. */
    private static final int COLLAGE_SIZE = 1080;
    private static final int LINE_WIDTH = 6;

    private int maxImageLimit = MAX_COLLAGE_COUNT;
    // The modes the host opens the collage maker in. Every mode picks and lays out images the same
    // way here; only the shape mode changes the first template shown (see showCollage).
    private boolean isSingleCollage;
    private boolean isMirror;
    private boolean isScrapbook;
    private boolean isShape;

    /** Folder cells, and the image paths of each folder (newest first) at the same index. */
    private final List<CollageGridViewItem> folderItems = new ArrayList<>();
    private final List<List<String>> folderImages = new ArrayList<>();
    /** What the grid shows: folderItems, or the images of the opened folder. */
    private final List<CollageGridViewItem> gridItems = new ArrayList<>();
    private boolean showingFolders = true;
    /** Picked image paths in pick order; cell i of the collage shows image i. */
    private final ArrayList<String> selectedImages = new ArrayList<>();

    private FrameLayout rootLayout;
    private GridView gridView;
    private CustomGridAdapter gridAdapter;
    private TextView headerText;
    private TextView maxText;
    private LinearLayout selectedLinear;

    private Collage collage;
    private int layoutIndex;
    private Bitmap collageBitmap;
    private ImageView collagePreview;

    public void enableSingleCollageMode(boolean enable) {
        isSingleCollage = enable;
    }

    public void enableMirrorSelection(boolean enable) {
        isMirror = enable;
    }

    public void enableScrapbookMode(boolean enable) {
        isScrapbook = enable;
    }

    public void setIsShape(boolean shape) {
        isShape = shape;
    }

    /** The most images the user may pick. May be called before the view exists. */
    public void updateMaxImageLimit(int limit) {
        maxImageLimit = limit;
        updateMaxText();
    }

    /**
     * Touch listener of the root (through DispatchTouchListener): takes every touch no child took,
     * so none falls through to the host's screen beneath.
     */
    static boolean handleTouch(PhotoGalleryFragment fragment, View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_gallery, container, false);
        rootLayout = view.findViewById(R.id.layout_gallery_fragment);
        rootLayout.setOnTouchListener(new DispatchTouchListener(0, this));
        gridView = view.findViewById(R.id.gridView);
        headerText = view.findViewById(R.id.textView_header);
        maxText = view.findViewById(R.id.gallery_max);
        selectedLinear = view.findViewById(R.id.selected_image_linear);

        gridAdapter = new CustomGridAdapter(requireContext(), gridItems, gridView);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (showingFolders) {
                openFolder(position);
            } else {
                pickImage(gridItems.get(position));
            }
        });
        view.findViewById(R.id.imageBack).setOnClickListener(v -> onBackPressed());
        view.findViewById(R.id.gallery_next).setOnClickListener(v -> showCollage());
        view.findViewById(R.id.gallery_remove_all).setOnClickListener(v -> removeAllSelected());

        loadFolders();
        showFolders();
        updateMaxText();
        return view;
    }

    /** Groups the device's images by folder (bucket), newest first; each folder's newest image is its cover. */
    private void loadFolders() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        List<String> names = new ArrayList<>();
        Map<String, Integer> bucketIndex = new HashMap<>();
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                Integer index = bucketIndex.get(cursor.getString(1));
                if (index == null) {
                    index = folderImages.size();
                    bucketIndex.put(cursor.getString(1), index);
                    folderImages.add(new ArrayList<>());
                    names.add(cursor.getString(2));
                }
                folderImages.get(index).add(cursor.getString(0));
            }
        }
        for (int i = 0; i < names.size(); i++) {
            List<String> images = folderImages.get(i);
            folderItems.add(new CollageGridViewItem(names.get(i), String.valueOf(images.size()), images.get(0)));
        }
    }

    private void showFolders() {
        gridItems.clear();
        gridItems.addAll(folderItems);
        showingFolders = true;
        headerText.setText(R.string.gallery_select_an_album);
        gridAdapter.notifyDataSetChanged();
    }

    private void openFolder(int position) {
        gridItems.clear();
        for (String path : folderImages.get(position)) {
            CollageGridViewItem item = new CollageGridViewItem("", "", path);
            item.selectedItemCount = Collections.frequency(selectedImages, path);
            gridItems.add(item);
        }
        showingFolders = false;
        headerText.setText(folderItems.get(position).getFolderName());
        gridAdapter.notifyDataSetChanged();
    }

    /** Adds the image to the picks and to the strip below the grid, unless the limit is reached. */
    private void pickImage(CollageGridViewItem item) {
        if (selectedImages.size() >= maxImageLimit) {
            Toast.makeText(requireContext(), getString(R.string.gallery_no_more, maxImageLimit), Toast.LENGTH_SHORT).show();
            return;
        }
        selectedImages.add(item.getImagePath());
        item.selectedItemCount++;
        gridAdapter.notifyDataSetChanged();

        int size = getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_selected_item_size);
        ImageView thumb = new ImageView(requireContext());
        thumb.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageBitmap(item.getImage());
        // A tap on a picked image in the strip takes that pick back.
        thumb.setOnClickListener(this::removeSelected);
        selectedLinear.addView(thumb);
        updateMaxText();
    }

    private void removeSelected(View thumb) {
        int index = selectedLinear.indexOfChild(thumb);
        String path = selectedImages.remove(index);
        selectedLinear.removeViewAt(index);
        if (!showingFolders) {
            for (CollageGridViewItem item : gridItems) {
                if (item.getImagePath().equals(path)) {
                    item.selectedItemCount--;
                    break;
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
        updateMaxText();
    }

    private void removeAllSelected() {
        selectedImages.clear();
        selectedLinear.removeAllViews();
        for (CollageGridViewItem item : gridItems) {
            item.selectedItemCount = 0;
        }
        gridAdapter.notifyDataSetChanged();
        updateMaxText();
    }

    private void updateMaxText() {
        if (maxText != null) {
            maxText.setText(getString(R.string.gallery_lib_max, selectedImages.size(), maxImageLimit));
        }
    }

    /**
     * Opens the collage screen over the picker with the templates for the number of picks. Counts
     * without a template (anything but 4, 5, 6, 8 or 10) are refused with a hint.
     */
    private void showCollage() {
        collage = Collage.createCollage(selectedImages.size(), COLLAGE_SIZE, COLLAGE_SIZE);
        if (collage == null) {
            Toast.makeText(requireContext(), R.string.gallery_select_one, Toast.LENGTH_SHORT).show();
            return;
        }
        layoutIndex = 0;
        if (isShape) {
            // Shape mode starts on the first template whose cells are drawn through masks.
            for (int i = 0; i < collage.collageLayoutList.size(); i++) {
                CollageLayout layout = collage.collageLayoutList.get(i);
                if (!layout.maskPairList.isEmpty() || !layout.maskPairListSvg.isEmpty()) {
                    layoutIndex = i;
                    break;
                }
            }
        }
        View collageScreen = LayoutInflater.from(requireContext()).inflate(R.layout.activity_collagemaker, rootLayout, false);
        rootLayout.addView(collageScreen);
        collagePreview = collageScreen.findViewById(R.id.image_preview);
        // Each tap moves on to the next template, after the last back to the first.
        collageScreen.findViewById(R.id.button_collage_layout).setOnClickListener(v -> {
            layoutIndex = (layoutIndex + 1) % collage.collageLayoutList.size();
            showLayout();
        });
        collageScreen.findViewById(R.id.button_save_collage_image).setOnClickListener(v -> saveCollage());
        collageScreen.findViewById(R.id.button_cancel_collage_image).setOnClickListener(v -> discardCollage());
        showLayout();
    }

    private void showLayout() {
        collageBitmap = drawCollage(collage.collageLayoutList.get(layoutIndex));
        collagePreview.setImageBitmap(collageBitmap);
    }

    /**
     * Draws the picks into the layout's cells on white. The clear-index cell lies over others, so
     * it is drawn last, after its area is cleared to white.
     */
    private Bitmap drawCollage(CollageLayout layout) {
        Bitmap bitmap = Bitmap.createBitmap(COLLAGE_SIZE, COLLAGE_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int clearIndex = layout.getClearIndex();
        for (int i = 0; i < layout.shapeList.size(); i++) {
            if (i != clearIndex) {
                drawCell(canvas, layout, i, selectedImages.get(i));
            }
        }
        if (clearIndex >= 0) {
            drawCell(canvas, layout, clearIndex, null);
            drawCell(canvas, layout, clearIndex, selectedImages.get(clearIndex));
        }
        return bitmap;
    }

    /**
     * Fills cell index with the image at imagePath, centre-cropped to the cell's bounds, or with
     * white when imagePath is null. A mask drawable keeps only its opaque part; a vector mask
     * keeps the oval inscribed in the bounds. Unmasked cells get a white outline when the layout
     * uses lines.
     */
    private void drawCell(Canvas canvas, CollageLayout layout, int index, String imagePath) {
        PointF[] points = layout.shapeList.get(index);
        Path path = new Path();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }
        path.close();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        int maskId = 0;
        for (MaskPair maskPair : layout.maskPairList) {
            if (maskPair.index == index) {
                maskId = maskPair.id;
            }
        }
        boolean svgMask = false;
        for (MaskPairSvg maskPairSvg : layout.maskPairListSvg) {
            svgMask |= maskPairSvg.index == index;
        }

        canvas.save();
        canvas.clipPath(path);
        if (svgMask) {
            Path oval = new Path();
            oval.addOval(bounds, Path.Direction.CW);
            canvas.clipPath(oval);
        }
        int layer = maskId != 0 ? canvas.saveLayer(bounds, null) : -1;
        if (imagePath == null) {
            canvas.drawColor(Color.WHITE);
        } else {
            Bitmap image = decodeImage(imagePath, bounds.width(), bounds.height());
            if (image != null) {
                float scale = Math.max(bounds.width() / image.getWidth(), bounds.height() / image.getHeight());
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate(bounds.left + (bounds.width() - image.getWidth() * scale) / 2f,
                        bounds.top + (bounds.height() - image.getHeight() * scale) / 2f);
                canvas.drawBitmap(image, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            }
        }
        if (maskId != 0) {
            Paint maskPaint = new Paint();
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.saveLayer(bounds, maskPaint);
            Drawable mask = ContextCompat.getDrawable(requireContext(), maskId);
            Rect maskBounds = new Rect();
            bounds.round(maskBounds);
            mask.setBounds(maskBounds);
            mask.draw(canvas);
            canvas.restoreToCount(layer);
        } else if (!svgMask && layout.useLine) {
            // Drawn inside the clip, so each neighbour draws half of a shared edge's line.
            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(LINE_WIDTH);
            canvas.drawPath(path, linePaint);
        }
        canvas.restore();
    }

    /** Decodes the image halved as often as it stays at least width by height; null if unreadable. */
    private static Bitmap decodeImage(String imagePath, float width, float height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Writes the collage shown as a JPEG to Downloads/<app_name>, has it scanned, and sends
     * IMAGE_SAVED. If the file cannot be written, the collage screen stays open.
     */
    private void saveCollage() {
        File appDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name));
        if (!appDirectory.exists()) {
            appDirectory.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(appDirectory, "collage_" + timeStamp + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            collageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(requireContext(), R.string.small_problem, Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(requireContext(), new String[]{file.getPath()}, null, null);
        Toast.makeText(requireContext(), getString(R.string.main_activity_toast_collage_saved_to, file.getPath()), Toast.LENGTH_SHORT).show();
        requireContext().sendBroadcast(new Intent("IMAGE_SAVED"));
    }

    /** Back arrow and device Back: inside a folder, back to the folders; at the folders, leaves the collage maker. */
    public void onBackPressed() {
        if (showingFolders) {
            discardCollage();
        } else {
            showFolders();
        }
    }

    private void discardCollage() {
        requireContext().sendBroadcast(new Intent("DISCARD_COLLAGE"));
    }
}
