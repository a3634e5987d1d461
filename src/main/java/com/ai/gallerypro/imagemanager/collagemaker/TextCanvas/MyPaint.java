/*
 * Lets an anti-aliased Android Paint pass through Java serialization while keeping its color and
 * text size. writeObject copies both from the Paint and writes them after the default data, and
 * readObject reads them in the same order and applies them again.
 */
package com.ai.gallerypro.imagemanager.collagemaker.TextCanvas;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MyPaint extends Paint implements Serializable{
    
    private static final long serialVersionUID = -2455397208601380474L;

    int color;
    
    float textSize;
    
    public MyPaint() {
        super.setAntiAlias(true);
    }
    
    public MyPaint(MyPaint otherPaint) {
        super(otherPaint);
        this.color = otherPaint.color;
        this.textSize = otherPaint.textSize;
        super.setAntiAlias(true);
    }
        
    private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
        aInputStream.defaultReadObject();
        color = aInputStream.readInt();
        textSize = aInputStream.readFloat();        
        // The Paint's own state is not restored by defaultReadObject, so the values read into the
        // fields are set on it here.
        super.setColor(color);
        super.setTextSize(textSize);
        super.setAntiAlias(true);
    }
  
    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        aOutputStream.defaultWriteObject();
        
        // The Paint's setters don't update these fields, so they are refreshed here before
        // writing.
        color = super.getColor();
        textSize = super.getTextSize();        
        aOutputStream.writeInt(color);
        aOutputStream.writeFloat(textSize);
    }
}
