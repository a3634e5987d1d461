/*
 * Hosts the photo editor screen: it shows the image at the static outputUrl and lists Filter,
 * Rotate, Crop, Saturation and Brightness in a horizontal list. Choosing a tool pushes that tool's
 * fragment onto the EditingActivity stack, with the current outputUrl as input and this fragment
 * as its callback. Each completion callback shows the returned bitmap and stores it through
 * storeImage into one temp file under the app's external data folder. outputUrl is then repointed
 * there, so the next tool works on the latest result. Check copies the image at outputUrl into a
 * timestamped JPEG under Downloads and goes back; Cancel only goes back.
 */
package com.ai.gallerypro.imagemanager.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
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
import com.ai.gallerypro.imagemanager.activity.EditingActivity;
import com.ai.gallerypro.imagemanager.adapter.EditAdapter;
import com.ai.gallerypro.imagemanager.model.EditType;
import com.ai.gallerypro.imagemanager.utils.Global;
import com.ai.gallerypro.imagemanager.utils.StartSnapHelper;
import com.ai.gallerypro.imagemanager.utils.Utils;
import com.evbenex.brightness.BrightnessCallback;
import com.evbenex.fillter.FilterFragment;
import com.evbenex.rotate.RotateFragment;
import com.evbenex.saturation.SaturationCallback;
import com.evbenex.saturation.SaturationFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import crop.CropCallback;
import crop.CropFragment;

public class EditPhotoFragment extends Fragment implements EditAdapter.OnItemEditPhotoClickedListener, CropCallback, com.evbenex.fillter.FilterCallback, com.evbenex.rotate.RotateCallback, SaturationCallback, BrightnessCallback, View.OnClickListener {
    /**
     * Argument key for the input path; it is written in create but only checked for presence,
     * since the image shown comes from outputUrl.
     */
    private static final String INPUT_URL = "imagePath";
    /**
     * Static, so it is shared by every instance and survives this fragment. create sets the
     * starting image, storeImage advances it after each edit, and each tool and the final save
     * read it.
     */
    public static String  outputUrl;
    ImageView ivPhotoView, ivCancel;
    TextView ivCheck;
    private OnEditCompleteListener editCompleteListener;
    RecyclerView listEdit;

    public interface OnEditCompleteListener {
        void onEditCompleted(String editedPhotoUrl);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored only when the host implements the interface; otherwise the field stays null and
        // no error is raised.
        if (context instanceof OnEditCompleteListener) {
            editCompleteListener = (OnEditCompleteListener) context;
        }
    }

    /**
     * Both Cancel and Check leave the screen through the activity's back handling, which pops this
     * fragment when it is on the stack.
     */
    private void back() {
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_photo, container, false);
        ivPhotoView = root.findViewById(R.id.ivPhotoView);
        listEdit = root.findViewById(R.id.listEdit);
        ivCheck = root.findViewById(R.id.ivCheck);
        ivCancel = root.findViewById(R.id.ivCancel);

        ivCancel.setOnClickListener(this);
        ivCheck.setOnClickListener(this);

        return root;
    }

    /**
     * Sets the static outputUrl before the instance exists, so the last call to create decides the
     * image any instance will show.
     */
    public static EditPhotoFragment create(String input, String outputUrl) {
        EditPhotoFragment.outputUrl = outputUrl;
        Global.printLog("TAG", "create: " + EditPhotoFragment.outputUrl);
        EditPhotoFragment fragment = new EditPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INPUT_URL, input);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so listEdit and ivPhotoView are already bound when initView
        // uses them.
        initView();
    }

    /**
     * Returns null if loading or scaling throws, and callers must handle that. The result is
     * always the scaled-down copy made by Utils.scaleDown, never the full-size file.
     */
    private Bitmap getBitmap(String photoUrl) {
        try {
            Bitmap bitmap = Utils.getBitmapSdcard(photoUrl);
            Global.printLog("TAG", "edit.getbitmap: " + bitmap);
            return Utils.scaleDown(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initView() {
        EditAdapter adapter = new EditAdapter(getActivity());
        adapter.setOnItemEditPhotoClickedListener(this);
        listEdit.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        listEdit.setAdapter(adapter);
        StartSnapHelper startSnapHelper = new StartSnapHelper();
        startSnapHelper.attachToRecyclerView(listEdit);
        // The order of these adds is the left-to-right order of tools in the list.
        adapter.add(EditType.Filter);
        adapter.add(EditType.Rotate);
        adapter.add(EditType.Crop);
        adapter.add(EditType.Saturation);
        adapter.add(EditType.Brightness);
        // The image is shown only when arguments exist, which holds for instances built by create.
        if (getArguments() != null) {
            Global.printLog("TAG", "initView: " + (getArguments() != null));
            Global.printLog("TAG", "View: " + outputUrl);
            showPhoto(outputUrl);
        }
    }


    /**
     * A null uri returns before anything is shown. Otherwise the image is decoded twice: once on
     * the calling thread when the file exists, and again on an IO thread, whose result replaces
     * the first when it arrives on the main thread.
     */
    private void showPhoto(final String uri) {
        try {
            if (uri == null) {
                Global.printLog("TAG", "showPhoto: " + (uri == null));
                return;
            }
            // Keeps outputUrl in step with what is displayed, since later tools and the final save
            // read it.
            outputUrl = uri;

            Global.printLog("TAG", "outputUrl+++: " + uri);
            File file = new File(uri);
            if (file.exists()) {
                Global.printLog("TAG", "exists: " + file.exists());
                Bitmap bitmap = getBitmap(uri);
                ivPhotoView.setImageBitmap(bitmap);
            } else {
                Global.printLog("TAG", "File does not exist: " + uri);
            }
            // Decode the bitmap again off the main thread and show it when ready
            Observable<String> upstream = Observable.just(uri);
            Function<String, Bitmap> bitmapDecode = new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String uri) {
                    return getBitmap(uri);
                }
            };

            // subscribeOn moves the decode in getBitmap to the IO scheduler, and observeOn returns
            // delivery to the main thread, where touching ivPhotoView is allowed.
            Observable<Bitmap> bitmaps = upstream.map(bitmapDecode);
            bitmaps.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            Global.printLog("TAG", "onNext: " + bitmap);
                            ivPhotoView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onComplete() {
                            Global.printLog("TAG", "onComplete: ");
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBrightnessPhotoCompleted(Bitmap bitmap) {
        try {
            ivPhotoView.setImageBitmap(bitmap);
            storeImage(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaturationPhotoCompleted(Bitmap bitmap) {
        try {
            ivPhotoView.setImageBitmap(bitmap);
            storeImage(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRotatePhotoCompleted(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                ivPhotoView.setImageBitmap(bitmap);
                storeImage(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFilterPhotoCompleted(Bitmap bitmap) {
        Global.printLog("TAG", "onFilterPhotoCompleted: " + bitmap);
        ivPhotoView.setImageBitmap(bitmap);
        storeImage(bitmap);
    }

    @Override
    public void onCropPhotoCompleted(Bitmap bitmap) {
        try {
            Global.printLog("TAG", "editedImage: " + bitmap);
            ivPhotoView.setImageBitmap(bitmap);
            storeImage(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void storeImage(Bitmap bitmap) {
        try {
            // Tool callbacks have already set a null bitmap on the view before this runs, so
            // reloading outputUrl puts the last stored image back.
            if (bitmap == null) {
                Log.d("TAG", "Image is null. Photo not edited.");
                showPhoto(outputUrl);
                return;
            }
            // A null result means the folder could not be created or resolved, and outputUrl keeps
            // pointing at the previous image.
            File pictureFile = getOutputMediaFile();
            if (pictureFile == null) {
                Log.d("TAG", "Error creating media file, check storage permissions: ");
                return;
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                // PNG is lossless, so the quality value does not change the output, even though
                // the file name ends in .jpg.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
                // outputUrl is moved only after a successful write. If the stream fails, the
                // previous path is kept and later tools still read the older image.
                outputUrl = pictureFile.getAbsolutePath();


            } catch (FileNotFoundException e) {
                Log.d("TAG", "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d("TAG", "Error accessing file: " + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every tool gets the current outputUrl as input and this fragment as its callback. Saturation
     * reads its path under "imagePath"; the other tools use "inputUrl". The host activity must be
     * an EditingActivity, or the cast fails.
     */
    @Override
    public void onItemEditPhotoClicked(EditType type) {
        switch (type) {
            case Crop:
                EditingActivity editingActivity = (EditingActivity) getActivity();
                String inputUrl = outputUrl;
                CropFragment cropFragment = new CropFragment();
                cropFragment.callback = this;
                Bundle args = new Bundle();
                args.putString("inputUrl", inputUrl);
                cropFragment.setArguments(args);
                editingActivity.addFragmentToStack(cropFragment);
                Global.printLog("TAG", "CropFragment: " + outputUrl);
                break;
            case Filter:
                editingActivity = (EditingActivity) getActivity();
                inputUrl = outputUrl;
                FilterFragment filterFragment = new FilterFragment();
                filterFragment.callback = this;
                Bundle args1 = new Bundle();
                args1.putString("inputUrl", inputUrl);
                filterFragment.setArguments(args1);
                editingActivity.addFragmentToStack(filterFragment);
                break;

            case Rotate:
                editingActivity = (EditingActivity) getActivity();
                inputUrl = outputUrl;
                RotateFragment rotateFragment = new RotateFragment();
                rotateFragment.callback = this;
                Bundle args2 = new Bundle();
                args2.putString("inputUrl", inputUrl);
                rotateFragment.setArguments(args2);
                editingActivity.addFragmentToStack(rotateFragment);
                break;
            case Saturation:
                editingActivity = (EditingActivity) getActivity();
                inputUrl = outputUrl;

                SaturationFragment saturationFragment = new SaturationFragment();
                saturationFragment.callback = this;
                Bundle args3 = new Bundle();
                args3.putString("imagePath", inputUrl);
                saturationFragment.setArguments(args3);
                editingActivity.addFragmentToStack(saturationFragment);
                break;
            case Brightness:
                editingActivity = (EditingActivity) getActivity();
                inputUrl = outputUrl;

                com.evbenex.brightness.BrightnessFragment brightnessFragment = new com.evbenex.brightness.BrightnessFragment();
                brightnessFragment.callback = this;
                Bundle args4 = new Bundle();
                args4.putString("inputUrl", inputUrl);
                brightnessFragment.setArguments(args4);
                editingActivity.addFragmentToStack(brightnessFragment);
                break;
        }
    }

    /**
     * Always resolves to the same temp_result.jpg, so each stored edit overwrites the previous one
     * and that file holds only the latest result.
     */
    private File getOutputMediaFile() {
        try {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                    + "/Android/data/"
                    + getActivity().getPackageName()
                    + "/Files");

            // Returns null only when the folder is missing and mkdirs fails; an existing folder is
            // reused as is.
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return null;
                }
            }
            return new File(mediaStorageDir.getPath() + File.separator + "temp_result.jpg");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Cancel leaves without saving; the temp file and outputUrl keep whatever edits were
            // stored.
            if (v.getId() == R.id.ivCancel) {
                back();
            } else if (v.getId() == R.id.ivCheck) {
                // The save runs to completion before back() pops the screen, and its errors are
                // caught inside saveEditedImage.
                saveEditedImage();
                back();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Writes the image at outputUrl as a JPEG at quality 90 under Downloads/<app name>, then asks
     * the media scanner to index it and shows a toast. The toast appears only when the write and
     * close succeed.
     */
    private void saveEditedImage() {
        Global.printLog("TAG", "saveEditedImage: ");
        try {
            File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            Global.printLog("TAG", "downloadsDirectory: " + downloadsDirectory);

            File appDirectory = new File(downloadsDirectory, getResources().getString(R.string.app_name));
            if (!appDirectory.exists()) {
                appDirectory.mkdirs();
            }

            // Names use the pattern yyyyMMdd_HHmmss in the default locale, so two saves within the
            // same second reuse the same file name and the second overwrites the first.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            Global.printLog("TAG", "timeStamp: " + timeStamp);

            String fileName = "edited_image_" + timeStamp + ".jpg";
            Global.printLog("TAG", "fileName: " + fileName);

            File file = new File(appDirectory, fileName);
            Global.printLog("TAG", "file: " + file);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // The image is decoded again through getBitmap, so the saved copy is the
                // scaled-down version. If decoding returns null, the empty file is removed and
                // nothing is scanned or reported as saved.
                Bitmap editedBitmap = getBitmap(outputUrl);
                if (editedBitmap == null) {
                    file.delete();
                    throw new IOException("Unable to decode " + outputUrl);
                }
                editedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();

                // Passing the new path to the media scanner lets gallery queries find the saved
                // file without waiting for a full rescan.
                MediaScannerConnection.scanFile(getActivity(), new String[]{file.getPath()}, null, null);
                Toast.makeText(getActivity(), "Edited image saved successfully", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing again in finally covers a failed compress or the null-bitmap path; after
                // a normal close, the second close is a no-op on the already closed stream.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
