/*
 * Wraps one of four jobs in a Callable, chosen by kind: saving a visualization colour, saving a
 * masking tape end point, saving a product list, or reading a cached protobuf message from a file.
 * The two constructor objects are cast according to kind, so they must match it or call throws
 * ClassCastException.
 */
package com.norsazo.persistance.repository;

import com.norsazo.entity.myidea.MyIdeaVisualizationColour;
import com.norsazo.entity.myidea.MyIdeaVisualizationMaskingTapeEndPoint;
import com.norsazo.utils.DataManager;
import com.google.firebase.inappmessaging.internal.f0;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.a_2;
import com.google.protobuf.u0;

import io.grpc.w;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

// Background task whose work is chosen by the kind passed at construction.
public final class RepositoryTask implements Callable {
    /**
     * Receiver of the work: the repository, the DataManager or the storage object, depending on
     * kind.
     */
    public final Object first;
    public final int kind;
    /**
     * Payload: the entity to save, the product list, or the parser for the cached file.
     */
    public final Object second;

    public RepositoryTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return MyIdeaNameRepository.saveVisualizationColour((MyIdeaNameRepository) this.first, (MyIdeaVisualizationColour) this.second);
            case 1:
                return MyIdeaNameRepository.saveMaskingTapeEndPoint((MyIdeaNameRepository) this.first, (MyIdeaVisualizationMaskingTapeEndPoint) this.second);
            case 2:
                DataManager dataManager = (DataManager) this.first;
                List products = (List) this.second;
                dataManager.productRepository.saveProductWithDate(products);
                // Returns TRUE once saveProductWithDate returns; an exception it throws propagates
                // instead.
                return Boolean.TRUE;
            default:
                f0 storageClient = (f0) this.first;
                u0 parser = (u0) this.second;
                // Holding the storage object's lock keeps this read from overlapping other code
                // that locks on it, and try-with-resources closes the stream on every path.
                synchronized (storageClient) {
                    try (FileInputStream input = storageClient.a.openFileInput(storageClient.b)) {
                        return (a_2) parser.b(input);
                    } catch (InvalidProtocolBufferException | FileNotFoundException e) {
                        w.r("Recoverable exception while reading cache: " + e.getMessage());
                        return null;
                    }
                }
        }
    }
}
