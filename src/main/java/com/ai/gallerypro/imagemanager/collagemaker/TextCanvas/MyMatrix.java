/*
 * Lets an Android Matrix pass through Java serialization: writeObject saves its nine values as a
 * float array after the default fields, and readObject reads them back in that order and loads
 * them into the matrix.
 */
package com.ai.gallerypro.imagemanager.collagemaker.TextCanvas;

import android.graphics.Matrix;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MyMatrix extends Matrix implements Serializable {

    private static final long serialVersionUID = 6346371585195628612L;
  
    public MyMatrix(Matrix otherMatrix) {
        super(otherMatrix);
    }
  
    private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
        aInputStream.defaultReadObject();
        // This replaces the starting state left by Matrix's no-arg constructor during
        // deserialization.
        super.setValues((float[])aInputStream.readObject());        
    }
  
    private void writeObject(ObjectOutputStream aOutputStream) throws IOException {
        aOutputStream.defaultWriteObject();
        
        float[] values = new float[9];
        super.getValues(values);
        aOutputStream.writeObject(values);
    }
}
