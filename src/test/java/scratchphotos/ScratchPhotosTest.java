package scratchphotos;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import com.android.providers.media.MediaProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScratchPhotosTest {
    @Test
    public void q() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        System.out.println("mk " + camera.mkdirs() + " " + camera + " ext=" + Environment.getExternalStorageDirectory());
        new File(camera, "a.jpg").createNewFile();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        System.out.println("count " + c.getCount());
        while (c.moveToNext()) System.out.println(c.getString(c.getColumnIndex("_data")));
    }
}
