/*
 * Recolours a camera frame in the regions the user tapped. The frame is shrunk to a working size
 * near mResizedImageWidth and turned into a gray edge mask; that mask is cached and reused while
 * the frame and taps stay close to the previous call. Contours are taken from the mask. For each
 * tap, the hierarchy is walked down to the innermost large contour around the tap, and a
 * per-channel colour offset for that region is written into an overlay. The overlay is combined
 * with the frame, scaled back to the input size and returned as a bitmap. Observable subscriptions
 * set up in the constructor push the debug tuning values into fields that every frame reads.
 */
package com.norsazo.ar.segmentorDebugAPI;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.norsazo.ar.ar_utils.ARGlobals;
import com.norsazo.ar.ar_utils.ARObservables;
import com.norsazo.ar.segmentor2API.LineEndPoints;
import com.norsazo.ar.segmentor2API.SeedPointAndColor;
import com.norsazo.ar.segmentorAPI.Segmentor;
import com.norsazo.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.dnn.Dnn;
import org.opencv.dnn.Net;
import org.opencv.imgproc.Imgproc;

/**
 * Segmentor whose cached state (cacheImage, cachePoints, cacheCanny) links one call of
 * predictAndColorMultiTapSingleMask to the next, so calls on one instance depend on the previous
 * call's frame and taps.
 */
public class SegmentorImplFinal implements Segmentor {


    public String TAG = "SegmentationModel";
    public boolean mDebugCannyFlag = false;
    public boolean mDebugGaussMedianFlag = false;
    public boolean mDebugOTSUCannyFlag = false;
    public boolean ENABLE_LIGHT_CORRECTION = false;
    /**
     * The FPS constants are frame delays in milliseconds: 1000/16 is about 62, 1000/20 is 50 and
     * 1000/25 is 40; 0 means no delay.
     */
    public static final int FPS_CONTROLLER_0FPS = 0;
    public static final int FPS_CONTROLLER_16FPS = 62;
    public static final int FPS_CONTROLLER_20FPS = 50;
    public static final int FPS_CONTROLLER_25FPS = 40;
    //=========================Debug Variables==================
    public static int EXTEND_LENGTH = 14;
    /**
     * These tuning values are static, so an update pushed through any instance's subscription
     * changes them for every instance.
     */
    public static volatile int BLUR_KERNEL_SIZE = 3;
    public static volatile double LOWER_THRESHOLD = 20;
    public static volatile double UPPER_THRESHOLD = 25;
    public static volatile double ERODE_DILATE_KERNEL = 11;
    public static int DELAY_IN_MS = FPS_CONTROLLER_25FPS;

    /**
     * Target width of the working image before rounding, set to 600 in the constructor and
     * replaced by getCvImageWidth() on each debug-params update.
     */
    public int mResizedImageWidth;
    //=========================================================


    public static int OTSU_COUNTER = 0;
    public int BorderSize;

    public float mDebugOTSUMultiplier = 0.3f;
    public Mat bubbleKernel = Mat.a(1, 1, 5);
    public final Scalar scalar_0 = new Scalar(0);
    public final Scalar scalar_255 = new Scalar(255);
    public static final Scalar EXTEND_LINE_SCALAR = new Scalar(0, 0, 255);
    /**
     * Clone of the last light-corrected working frame whose mask was computed; while it is null,
     * isSimilarImage returns false and the cache cannot be used.
     */
    public Mat cacheImage;
    /**
     * The copied tap list from the last uncached frame; its SeedPointAndColor objects are the
     * caller's own, so changes to them later in a call are shared with the caller.
     */
    public List<SeedPointAndColor> cachePoints;
    /**
     * Edge mask at working size from the last uncached frame, cloned into resultMatClone when both
     * similarity checks pass.
     */
    public Mat cacheCanny;
    public Bitmap cacheResult;
    public Net net;
    /**
     * Largest average per-channel difference from cacheImage that still counts as the same frame;
     * a difference equal to it still counts.
     */
    public float imageSimilarityThreshold;
    /**
     * Largest distance in working-size pixels that a tap may move and still match its cached
     * counterpart.
     */
    public double pointSimilarityThreshold;
    public boolean isDarkWallShiftEnabled;
    public boolean isLightWallShiftEnabled;
    public int mCurrentNValue;

    /**
     * Stores the similarity thresholds and flags, seeds the shared debug params with the current
     * blur and erode/dilate kernels, and subscribes to the FPS and debug-params observables.
     */
    @SuppressLint("CheckResult")
    public SegmentorImplFinal(Boolean isDarkWallEnabled, Boolean darkWallShiftEnabled, Boolean lightWallShiftEnabled, int currentNValue
            , float imageSimilarityThreshold, double pointSimilarityThreshold) {


        // net is assigned only when a prototxt path is configured; otherwise it stays null.
        if(!ARGlobals.prototxtPath.equals("")){
            net = Dnn.a(ARGlobals.prototxtPath);
        }
        this.imageSimilarityThreshold = imageSimilarityThreshold;
        this.pointSimilarityThreshold = pointSimilarityThreshold;
        this.isDarkWallShiftEnabled = darkWallShiftEnabled;
        this.isLightWallShiftEnabled = lightWallShiftEnabled;
        this.mCurrentNValue = currentNValue;

        Core.a(6);
        mResizedImageWidth = 600;
        ARObservables.currentARDebugParams.setBlurKernel(BLUR_KERNEL_SIZE);
        ARObservables.currentARDebugParams.setEdKernel((int)ERODE_DILATE_KERNEL);

        // Each FPS value pushed here replaces the shared frame delay.
        ARObservables.fpsObservable.d(delayInMs -> {
            DELAY_IN_MS = delayInMs;
        });

        // Copies every field of a pushed debug-params object into this instance's flags and the
        // shared statics, so the next frame uses the new Canny limits, blur and kernel sizes,
        // width and hough extend length.
        ARObservables.arDebugParamsObservable.d(arDebugParams -> {
            DELAY_IN_MS = arDebugParams.getDelayValue();
            mResizedImageWidth = arDebugParams.getCvImageWidth();

            mDebugCannyFlag = arDebugParams.isCannyFlag();
            LOWER_THRESHOLD = arDebugParams.getCannyMin();
            UPPER_THRESHOLD = arDebugParams.getCannyMax();

            mDebugGaussMedianFlag = arDebugParams.isGaussBlurflag();
            BLUR_KERNEL_SIZE = arDebugParams.getBlurKernel();

            ERODE_DILATE_KERNEL = arDebugParams.getEdKernel();

            ENABLE_LIGHT_CORRECTION = arDebugParams.isEnableLightCorrection();
            mDebugOTSUCannyFlag = arDebugParams.isOTSUFlag();
            mDebugOTSUMultiplier = arDebugParams.getOtsuMultiplier();
            EXTEND_LENGTH = arDebugParams.getHoughExtendLength();
        });
    }

    /**
     * Changes input only when channel 0 of the converted image is below the configured exposure,
     * using the configured contrast and highlights values. It returns its argument, and
     * predictAndColorMultiTapSingleMask ignores the return value.
     */
    private Mat brightnessImprove(Mat input) {
        Mat hsv = new Mat();
        Imgproc.a(input, hsv, 1);
        Imgproc.a(hsv, hsv, 37);

        if (Core.a(hsv).val[0] < ARObservables.currentARDebugParams.getImageExposure())
            input.a(input, -1, ARObservables.currentARDebugParams.getImageContrast(),ARObservables.currentARDebugParams.getImageHighlights()); // alpha is for contrast // beta is for brightness
        return input;
    }

    private Mat brightnessImproveGray(Mat input){
        Mat hsv = new Mat();
        List<Mat> av = new ArrayList<>();
        Imgproc.a(input, hsv, 11);
        return av.get(0);
    }

    /**
     * Like brightnessImprove, but with a different conversion code, a check on channel 2 below 120
     * and fixed values 1.5 and 1.
     */
    private Mat brightnessImproveLab(Mat input) {
        Mat hsv = new Mat();
        Imgproc.a(input, hsv, 1);
        Imgproc.a(hsv, hsv, 45);

        if (Core.a(hsv).val[2] < 120)
            input.a(input, -1, 1.5, 1); // alpha is for contrast // beta is for brightness
        return input;
    }

    /**
     * A contrast of 0 leaves the image untouched. Otherwise pixels above and below the 127 level
     * are handled separately with the contrast value, then combined back into imageSource.
     */
    private Mat contrastAtMid(Mat imageSource){
        if(ARObservables.currentARDebugParams.getImageContrast() == 0){
            return imageSource;
        }
        Mat high = new Mat();
        Mat low = new Mat();

        Imgproc.a(imageSource, high, 127d, 255d, 4);
        Core.a(high, high);
        Core.c(high, new Scalar(ARObservables.currentARDebugParams.getImageContrast()), high);
        Core.a(high, high);
        Imgproc.a(high, high, 127d, 255d, 4);

        Imgproc.a(imageSource, low, 127d, 255d, 3);
        Core.c(low, new Scalar(ARObservables.currentARDebugParams.getImageContrast()), low);

        Core.b(high, low, imageSource);

        Core.a(imageSource, new Scalar(0,0,0,0), imageSource); // set min value to 0
        Core.b(imageSource, new Scalar(255,255,255,255), imageSource); // set max value to 255

        return imageSource;

    }


    private Mat grayLightingCorrection(Mat imageSource){
        float lightGainValue = ARObservables.currentARDebugParams.getImageExposure();
        int alpha = (int) ARObservables.currentARDebugParams.getImageContrast();
        Mat outputMat = new Mat();
        float alphaMat = alpha > 0 ? 1 : alpha == 0 ? 0 : -1;

        // A gain of 0 is treated as 1.
        lightGainValue  = lightGainValue == 0 ? 1 : lightGainValue;

        Core.c(imageSource, new Scalar(lightGainValue), outputMat);

        Core.a(imageSource, new Scalar(0,0,0,0), imageSource); // set min value to 0
        Core.b(imageSource, new Scalar(255,255,255,255), imageSource); // set max value to 255
        return imageSource;
    }


    /**
     * A highlights value of 0 returns the image untouched; other values split the image at 127 and
     * scale the lower part.
     */
    private Mat highLightsOnly(Mat imageSource){
        if(ARObservables.currentARDebugParams.getImageHighlights() == 0){
            return imageSource    ;}
        Mat high = new Mat();
        Mat low = new Mat();

        Imgproc.a(imageSource, high, 127d, 255d, 4);
        Imgproc.a(imageSource, low, 127d, 255d, 3);

        Mat low_mask = new Mat(low.i(), low.b(), 4);
        Core.b(low, low_mask);
        low_mask.a(low_mask, 4);
        low.a(low, 4);
        Core.b(low, new Scalar(127), low, low_mask);
        Core.a(low, new Scalar(0), low);
        Core.b(low, new Scalar(127), low);

        Core.c(low, new Scalar(ARObservables.currentARDebugParams.getImageHighlights()),low);
        Core.a(low, new Scalar(127), low, low_mask);
        Core.a(low, new Scalar(127), low);
        Core.b(low, new Scalar(255), low);

        Core.b(high, low, low_mask);

        Core.a(imageSource, new Scalar(0), imageSource); // set min value to 0
        Core.b(imageSource, new Scalar(255), imageSource); // set max value to 255

        return imageSource;
    }


    /**
     * A gain of 0 returns the input unchanged; otherwise a new Mat is returned and the input is
     * left as is. The first three Scalar components carry the gain and the fourth is 1.
     */
    private Mat lightParamsUpdate(Mat imageSource){
        float lightGainValue = ARObservables.currentARDebugParams.getImageExposure();
        Mat outPutMat = new Mat();

        if(lightGainValue == 0){
            return imageSource;
        }
        Core.c(imageSource, new Scalar(lightGainValue,lightGainValue,lightGainValue,1),outPutMat);

        Core.a(outPutMat, new Scalar(0,0,0,0), outPutMat); // set min value to 0
        Core.b(outPutMat, new Scalar(255,255,255,255), outPutMat); // set max value to 255

        return outPutMat;
    }

    /**
     * Compares the new frame with cacheImage only when their j() values are equal. The three
     * channel results of the difference are averaged, for example (6 + 3 + 3) / 3 = 4, which
     * counts as similar when the threshold is 4 or more.
     */
    private boolean isSimilarImage(Mat image) {
        if (null != this.cacheImage && this.cacheImage.j().equals(image.j())) {
            Mat outputMat = new Mat(image.j(), CvType.d);
            Core.a(this.cacheImage, image, outputMat);

            double[] diff = Core.a(outputMat).val;
            double abs_diff_sum = diff[0] + diff[1] + diff[2];
            double average_diff = abs_diff_sum / 3;

            return !(average_diff > this.imageSimilarityThreshold);
        }
        return false;
    }

    /**
     * Matches taps pairwise by position in the list, so the same taps in a different order fail.
     * Both lists must be non-null and the same size. A tap that moves from (100,100) to (103,104)
     * has moved a distance of 5; it still passes when pointSimilarityThreshold is at least 5 and
     * its r, g, b and meanY are equal.
     */
    private boolean isSimilarTapPoints(List<SeedPointAndColor> newPoints) {
        if (null != newPoints && null != this.cachePoints && newPoints.size() == this.cachePoints.size()) {
            for (int index = 0; index < newPoints.size(); index++) {
                SeedPointAndColor newPoint = newPoints.get(index);
                SeedPointAndColor cachedPoint = this.cachePoints.get(index);

                double euclideanDist = Math.sqrt(
                        Math.pow(newPoint.tapPoint.x - cachedPoint.tapPoint.x, 2)  +  Math.pow(newPoint.tapPoint.y - cachedPoint.tapPoint.y, 2)
                );
                if (euclideanDist > this.pointSimilarityThreshold ||
                        newPoint.r != cachedPoint.r        ||
                        newPoint.g != cachedPoint.g        ||
                        newPoint.b != cachedPoint.b        ||
                        newPoint.meanY != cachedPoint.meanY
                ) { return false; }
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateCache() {
        this.cacheImage = null;
        this.cachePoints = null;
        this.cacheResult = null;
    }

    @Override
    public Bitmap predictAndColorMultiTapSingleMask(Bitmap imageBitmap, List<SeedPointAndColor> seedPointAndColorList) {
        return this.predictAndColorMultiTapSingleMask(imageBitmap, seedPointAndColorList, null);
    }

    @Override
    public Bitmap predictAndColorMultiTapSingleMask(Bitmap imageBitmap,
                                                    List<SeedPointAndColor> seedPointAndColorList,
                                                    List<LineEndPoints> endPoints) {
        // Shallow copy, so the cached list keeps its size and order even if the caller later edits
        // its own list.
        List<SeedPointAndColor> seedPointAndColorListCopy = new ArrayList<>();
        seedPointAndColorListCopy.addAll(seedPointAndColorList);

        long startNanos = SystemClock.elapsedRealtimeNanos();


        int image_h = imageBitmap.getHeight();
        int image_w = imageBitmap.getWidth();
        float aspect_ratio = ((float) image_w/(float)image_h);


        int bmp_w = mResizedImageWidth;
        // Height follows the input aspect ratio: a 1920x1080 frame with width 600 gives (int)(600
        // / 1.778) = 337.
        int bmp_h = (int) ((float) bmp_w / aspect_ratio);
        Logger.verbose("DebugSeg ", "Image Width="+image_w+"  Height="+image_h);

        // round the working size up to the next multiple of 4
        bmp_w = ((bmp_w >> 2) + 1) << 2;
        // Each shift always adds 4 after dropping the remainder, so 600 becomes 604 and 337
        // becomes 340; even an exact multiple of 4 grows.
        bmp_h = ((bmp_h >> 2) + 1) << 2;

        int depth = CvType.d;

        Mat colorImageMat = new Mat(bmp_h, bmp_w, depth);

        // the blurred gray image is rounded up once more
        int blur_w = ((bmp_w >> 2) + 1) << 2;
        // Applied again, 604x340 becomes 608x344, so the gray blur buffer is always larger than
        // the colour image.
        int blur_h = ((bmp_h >> 2) + 1) << 2;

        final int img_h = bmp_h;
        final int img_w = bmp_w;

        // The OTSU debug flag doubles as the filter argument of Bitmap.createScaledBitmap.
        Bitmap rgb565Bitmap = Bitmap.createScaledBitmap(imageBitmap, img_w, img_h, ARObservables.currentARDebugParams.isOTSUFlag());

        // With no scaled bitmap, the input bitmap is returned unchanged after the allocated Mat is
        // released.
        if(null == rgb565Bitmap){
            colorImageMat.h();
            return imageBitmap;
        }


        Utils.a(rgb565Bitmap, colorImageMat);

        // Light correction and the similarity check work on this clone. colorImageMat stays as
        // converted and is used for colour means and the final output.
        Mat colorImageMatClone = colorImageMat.clone();
        if (ENABLE_LIGHT_CORRECTION) {
            Logger.debug("Light", "CorrectingIF");
            brightnessImprove(colorImageMatClone);
        }

        Mat resultMat = new Mat(img_h, img_w, CvType.a);

        Imgproc.a(colorImageMatClone, resultMat, 11);   // to grayscale

        Mat gGaussResultMat = new Mat(blur_h, blur_w, CvType.a);
        Imgproc.a(resultMat, gGaussResultMat, new Size(blur_w, blur_h));

        Mat resultMatClone = new Mat(blur_h, blur_w, CvType.a);

        //===========================================================================================

        Mat kernelOpen = Imgproc.a(2, new Size(ERODE_DILATE_KERNEL, ERODE_DILATE_KERNEL));
        // The second kernel is widened by the exposure compensation index: with
        // ERODE_DILATE_KERNEL 11 and index 2 it is 13 by 13.
        Mat kernelClose = Imgproc.a(2, new Size(ERODE_DILATE_KERNEL + ARObservables.currentARDebugParams.getExposureCompensationIndex(), ERODE_DILATE_KERNEL + ARObservables.currentARDebugParams.getExposureCompensationIndex()));


        // The second check runs only if the first passes, and both are needed to reuse cacheCanny.
        boolean canSkipDNN = isSimilarImage(colorImageMatClone) && isSimilarTapPoints(seedPointAndColorListCopy);
        if(canSkipDNN){
            resultMatClone = this.cacheCanny.clone();
        }else{

            // The previous cached frame is released before being replaced, so the cache holds one
            // frame at a time.
            if(null != this.cacheImage){
                this.cacheImage.h();
            }
            this.cacheImage = colorImageMatClone.clone();
            // The Gauss/median flag picks between the two calls; both use BLUR_KERNEL_SIZE as the
            // kernel size.
            if (mDebugGaussMedianFlag) {
                Imgproc.a(gGaussResultMat, gGaussResultMat, new Size(BLUR_KERNEL_SIZE, BLUR_KERNEL_SIZE), 0d);
            } else {
                Imgproc.b(gGaussResultMat, gGaussResultMat, BLUR_KERNEL_SIZE);
            }

            OTSU_COUNTER = OTSU_COUNTER + 1;
            Imgproc.a(gGaussResultMat, resultMatClone, LOWER_THRESHOLD, UPPER_THRESHOLD, 3, true);

            //group noise and remove holes
            Imgproc.a(resultMatClone, resultMatClone, kernelOpen);
            Imgproc.b(resultMatClone, resultMatClone, kernelOpen);
            Imgproc.a(resultMatClone, resultMatClone, kernelClose);

            // Auto focus and focus-on-tap pass 0 and 3 as the last argument of the same call with
            // getHoughExtendLength() and 255; any other focus mode skips it.
            if (ARObservables.currentARDebugParams.getCameraFocusMode() == ARObservables.CameraFocusMode.FOCUS_AUTO) {
                Imgproc.a(resultMatClone, resultMatClone, (double) ARObservables.currentARDebugParams.getHoughExtendLength(), 255d, 0);
            } else if (ARObservables.currentARDebugParams.getCameraFocusMode() == ARObservables.CameraFocusMode.FOCUS_ON_TAP) {
                Imgproc.a(resultMatClone, resultMatClone, (double) ARObservables.currentARDebugParams.getHoughExtendLength(), 255d, 3);
            }


            Core.a(resultMatClone, resultMatClone);

            // The mask is brought back to img_w by img_h, which is the size the tap scaling and
            // answerMat expect.
            Imgproc.a(resultMatClone, resultMatClone, new Size(img_w, img_h));

            //==================================================================
            if (null != this.cacheCanny) {
                this.cacheCanny.h();
            }
            this.cacheCanny = resultMatClone.clone();
            // The cache is updated only on this branch, so reused frames keep comparing against
            // the last frame that was fully computed.
            this.cachePoints = seedPointAndColorListCopy;
        }


        //==================================================================
        if (mDebugCannyFlag) {

            Bitmap resultBitmap = Bitmap.createBitmap(image_w, image_h, Bitmap.Config.ARGB_8888);

            Imgproc.a(resultMatClone, resultMatClone, new Size(image_w, image_h));

            Utils.a(resultMatClone, resultBitmap);

            resultMat.h();
            resultMatClone.h();
            colorImageMat.h();
            colorImageMatClone.h();
            gGaussResultMat.h();
            return resultBitmap;
        }
        //==================================================================

        float ratioHeight = (float) img_h / (float) image_h;
        float ratioWidth = (float) img_w / (float) image_w;

        List<Point> seedPoints = new ArrayList<>();
        for (int i = 0; i < seedPointAndColorListCopy.size(); i++) {

            Point seedPoint = seedPointAndColorListCopy.get(i).tapPoint;
            float preCheckX = (float)seedPoint.x;
            float preCheckY = (float)seedPoint.y;

            // Taps are clamped into the input frame before scaling, so a tap at x = 2000 on a
            // 1920-wide frame becomes 1919 and then (int)(1919 × 0.3146) = 603, inside the
            // 604-wide mask.
            preCheckX = preCheckX< 0 ? 0 : preCheckX;
            preCheckX = preCheckX >image_w-1 ? image_w-1 : preCheckX;
            preCheckY = preCheckY< 0 ? 0 : preCheckY;
            preCheckY = preCheckY >image_h-1 ? image_h-1 : preCheckY;

            seedPoints.add(new Point((int) (preCheckX * ratioWidth), (int) (preCheckY * ratioHeight)));
        }

        List<LineEndPoints> lineEndPointsList = new ArrayList<>();
        if (null != endPoints) {
            for (int i = 0; i < endPoints.size(); i++) {

                LineEndPoints lineEndPoints = endPoints.get(i);

                // Both ends of each line get the same clamp and scaling as the taps.
                float preCheckX =(float) lineEndPoints.startPoint.x;
                float preCheckY = (float) lineEndPoints.startPoint.y;
                float preCheckX2 =(float) lineEndPoints.endPoint.x;
                float preCheckY2 = (float) lineEndPoints.endPoint.y;


                preCheckX = preCheckX< 0 ? 0 : preCheckX;
                preCheckX = preCheckX >image_w-1 ? image_w-1 : preCheckX;
                preCheckY = preCheckY< 0 ? 0 : preCheckY;
                preCheckY = preCheckY >image_h-1 ? image_h-1 : preCheckY;

                preCheckX2 = preCheckX2< 0 ? 0 : preCheckX2;
                preCheckX2 = preCheckX2 >image_w-1 ? image_w-1 : preCheckX2;
                preCheckY2 = preCheckY2< 0 ? 0 : preCheckY2;
                preCheckY2 = preCheckY2 >image_h-1 ? image_h-1 : preCheckY2;
                lineEndPointsList.add(new LineEndPoints(
                        new Point((int) (preCheckX * ratioWidth), (int) (preCheckY * ratioHeight)),
                        new Point((int) (preCheckX2 * ratioWidth), (int) (preCheckY2 * ratioHeight))
                ));
            }
        }
        // When there are lines, resultMat is cleared and each scaled pair is passed with value 255
        // and 2. The result is then combined with resultMatClone before contours are taken.
        if(lineEndPointsList.size() > 0){

            resultMat.a(new Scalar(0));

            for(int i = 0; i<lineEndPointsList.size(); i++){
                LineEndPoints linePoints = lineEndPointsList.get(i);
                Imgproc.a(resultMat, linePoints.startPoint, linePoints.endPoint, new Scalar(255),2);
            }

            Core.a(resultMat, resultMat);

            Core.c(resultMatClone, resultMat, resultMatClone);
        }

        //==================================================================

        //find contours
        List<MatOfPoint> contours = new ArrayList<>();
        Mat hierarchy = new Mat();

        int imgDepth = 3;
        // After this call, each hierarchy row is read as next sibling, previous sibling, first
        // child and parent, with -1 meaning none.
        Imgproc.a(resultMatClone, contours, hierarchy, imgDepth, 2);

        //==================================================================

        int minRECTW = (int) ((float) img_w * 0.05);

        MatOfPoint2f approxCurve = new MatOfPoint2f();
        // Only a result above 8 from the point test counts as a hit.
        double tolerance = 8;

        MatOfPoint2f contour2f = new MatOfPoint2f();

        resultMat.a(new Scalar(0));
        // Per-tap colour offsets build up in this four-channel overlay, which starts at zero
        // everywhere.
        Mat answerMat = new Mat(img_h, img_w, CvType.p, new Scalar(0, 0, 0, 0));

        List<Integer> fillIndices = new ArrayList<>();
        List<Integer> touchedIndices = new ArrayList<>();


        for (int tapPoints = 0; tapPoints < seedPointAndColorListCopy.size(); tapPoints++) {
            /* Check if Contour is valid. */
            touchedIndices.add(-1);
            SeedPointAndColor tapColor = seedPointAndColorListCopy.get(tapPoints);
            Point point = seedPoints.get(tapPoints);

            int answerIndex = -1;




            int r_start = tapColor.r;
            int g_start = tapColor.g;
            int b_start = tapColor.b;
            int contourIndex = 0;
            int iteratingIndex = 0;

            // Walk the contour hierarchy down to the innermost contour that contains the tap point
            while (contourIndex >= 0 && iteratingIndex < contours.size()){
                /* Extract contour. */
                iteratingIndex++;
                Mat contour = contours.get(contourIndex);

                Rect boundingRECT = Imgproc.a(contour); // bounding box

                double[] hierarchyInfo = hierarchy.b(0, contourIndex);
                double[] next_contour = {hierarchyInfo[0]};
                double[] previous_contour = {hierarchyInfo[1]};
                double[] first_child_contour = {hierarchyInfo[2]};
                double[] parent_contour = {hierarchyInfo[3]};

                /* Look for a large enough contour that contains the point. */
                if (boundingRECT.c >= minRECTW && boundingRECT.d >= minRECTW) {

                    /* Convert contour form MatofPoint to MatofPoint2f */
                    contour.a(contour2f,
                            CvType.v);

                    /* Approximate the contour with a polygon. */
                    Imgproc.a(contour2f, approxCurve,
                            Imgproc.a(contour2f, true) * 0.005, true);

                    MatOfPoint countours_int = new MatOfPoint();

                    approxCurve.a(countours_int, CvType.r);

                    Rect shapeBounding = Imgproc.a(countours_int);
                    // The approximated polygon must also pass the minRECTW check on c and d.
                    if(shapeBounding.c >= minRECTW && shapeBounding.d >= minRECTW){


                        /* Check that the point lies inside the contour, away from its edge. */
                        double test = Imgproc.a(contour2f, point, true);
                        boolean bound = test > tolerance;
                        if (bound)
                        {
                            // Each deeper hit overwrites the last, so the innermost qualifying
                            // contour wins.
                            touchedIndices.set(tapPoints, contourIndex);
                            answerIndex = contourIndex;

                            contourIndex = (int) first_child_contour[0];
                        } else {
                            contourIndex = (int) next_contour[0];

                        }
                    }else{
                        contourIndex = (int) next_contour[0];
                    }
                }else{
                    contourIndex = (int) next_contour[0];
                }

            }

            fillIndices.add(answerIndex);


            /* If a valid contour was found, fill it up*/
            if (answerIndex >= 0) {
                float backWallR = (float)tapColor.r;
                float backWallG = (float)tapColor.g;
                float backWallB = (float)tapColor.b;



                double[] parent_hierarchy = hierarchy.b(0, answerIndex);
                double next = parent_hierarchy[0];
                double previous = parent_hierarchy[1];
                double first_child = parent_hierarchy[2];
                int immediate_parent = (int) parent_hierarchy[3];
                // resultMat is reused as the mask of the chosen contour for this tap only, so it
                // is cleared first.
                resultMat.a(new Scalar(0));
                Imgproc.a(resultMat, contours, answerIndex, new Scalar(255), -1, 8, hierarchy, 1);

                if (first_child != -1) {
                    int child_index = (int) first_child;
                    // follows the siblings of the first child, clearing each hole from the mask
                    while (child_index >= 0) {
                        double[] child_hierarchy = hierarchy.b(0, child_index);
                        double next_child = child_hierarchy[0];
                        double previous_child = child_hierarchy[1];
                        int first_child_child = (int) child_hierarchy[2];
                        double immediate_parent_child = child_hierarchy[3];
                        Imgproc.a(resultMat, contours, child_index, new Scalar(0), -1, 8, hierarchy, 1);
                        child_index = (int) next_child;
                    }
                }


                Scalar mean_value = new Scalar(0,0,0,0);

                // The mean is taken over the grandparent contour, and only when both parent and
                // grandparent exist. Otherwise mean_value stays all zeros.
                if (immediate_parent != -1) {
                    double[] parent_of_parent_hierarchy = hierarchy.b(0, immediate_parent);
                    double next_parent = parent_of_parent_hierarchy[0];
                    double previous_parent = parent_of_parent_hierarchy[1];
                    double first_child_parent = parent_of_parent_hierarchy[2];
                    int parent_of_parent = (int) parent_of_parent_hierarchy[3];
                    if (parent_of_parent != -1)
                    {
                        Mat mask = new Mat();
                        resultMat.a(mask);
                        mask.a(new Scalar(0));
                        Imgproc.a(mask, contours, parent_of_parent, new Scalar(255), -1, 8, hierarchy, 1);
                        mean_value = Core.c(colorImageMat, mask);

                    }
                }
                /* Choose a scalar to fill the contour with. */
                Scalar meanOFFillCOLOR = Core.c(colorImageMat, resultMat);

                double taps_meanR = meanOFFillCOLOR.val[0];
                double taps_meanG = meanOFFillCOLOR.val[1];
                double taps_meanB = meanOFFillCOLOR.val[2];

                double parent_meanR = mean_value.val[0];
                double parent_meanG = mean_value.val[1];
                double parent_meanB = mean_value.val[2];
                double r_value_top = 0;
                double g_value_top = 0;
                double b_value_top = 0;


                // The grandparent mean is used only if all three channels are above zero and each
                // is within 35 of the tap region's mean. For example, (140,130,90) against
                // (120,110,100) gives differences of 20, 20 and 10, so the grandparent mean is
                // used. A zero mean_value always falls back to the tap mean.
                if (parent_meanR > 0 && parent_meanG > 0 && parent_meanB > 0 && Math.abs(parent_meanR - taps_meanR) < 35 && Math.abs(parent_meanG - taps_meanG) < 35 && Math.abs(parent_meanB - taps_meanB) < 35) {
                    r_value_top = mean_value.val[0];
                    g_value_top = mean_value.val[1];
                    b_value_top = mean_value.val[2];
                } else {
                    r_value_top = meanOFFillCOLOR.val[0];
                    g_value_top = meanOFFillCOLOR.val[1];
                    b_value_top = meanOFFillCOLOR.val[2];
                }


                // Each offset is the requested tap colour minus the chosen mean: (200,180,160)
                // against (140,130,90) gives R 60, G 50, B 70, stored in R, G, B order.
                double testTopBand = (double) backWallG - g_value_top;
                double testLeftRight = (double) backWallR - r_value_top;
                double testBottomBand = (double) backWallB - b_value_top;

                // Leaf contours pass 0 as the last argument and contours with children pass 1. A
                // second pass with the extend length as thickness runs when isApplyHoughExtend is
                // on.
                if (first_child == -1)
                {
                    Imgproc.a(answerMat, contours, answerIndex, new Scalar(testLeftRight, testTopBand, testBottomBand, 0), -1, 8, hierarchy, 0);

                    if(ARObservables.currentARDebugParams.isApplyHoughExtend()){
                        Imgproc.a(answerMat, contours, answerIndex, new Scalar(testLeftRight, testTopBand, testBottomBand, 0), ARObservables.currentARDebugParams.getHoughExtendLength(), 8, hierarchy, 0);
                    }
                }
                else {
                    Imgproc.a(answerMat, contours, answerIndex, new Scalar(testLeftRight, testTopBand, testBottomBand, 0), -1, 8, hierarchy, 1);
                    if(ARObservables.currentARDebugParams.isApplyHoughExtend()){
                        Imgproc.a(answerMat, contours, answerIndex, new Scalar(testLeftRight, testTopBand, testBottomBand, 0),ARObservables.currentARDebugParams.getHoughExtendLength(), 8, hierarchy, 1);
                    }
                }

            }
        }


        // taps sharing a contour, or untouched on their first check, are marked as not valid in area
        for (int start = 0; start < seedPointAndColorListCopy.size(); start = start + 1)
        {
            int touchedIndex = touchedIndices.get(start);
            int startIndex = start + 1;
            SeedPointAndColor startPoint = seedPointAndColorListCopy.get(start);
            for (int count = startIndex; count < seedPointAndColorListCopy.size(); count = count + 1)
            {
                if (touchedIndex == touchedIndices.get(count) && touchedIndex != -1)
                {
                    startPoint.validInArea = false;
                }
            }

            // A tap that hit no contour is marked not valid only on its first check, and only if
            // it is not flagged as outside.
            if (touchedIndex == -1 && !startPoint.firstCheck && !startPoint.outside)
            {
                startPoint.validInArea = false;
            }
            // After this call, every tap has firstCheck set, so later calls never mark a
            // no-contour tap invalid.
            if (!startPoint.firstCheck)
            {
                startPoint.firstCheck = true;
            }
        }

        hierarchy.h();

        Mat answerColored = new Mat(img_h, img_w, CvType.p, new Scalar(0,0,0,0));

        // The original colours go into a four-channel Mat of the same type as answerMat, so the
        // two can be combined.
        colorImageMat.a(answerColored, CvType.p, 1.0);

        Core.b(answerColored, answerMat, answerColored);

        // These two calls bound the combined result between 0 and 255 on all four channels before
        // it is written back into colorImageMat.
        Core.a(answerColored, new Scalar(0, 0, 0, 0), answerColored); // set min value to 0

        Core.b(answerColored, new Scalar(255, 255, 255, 255), answerColored); // set max value to 255

        answerColored.a(colorImageMat, CvType.d, 1.0);

        resultMat.h();
        resultMatClone.h();
        answerColored.h();
        answerMat.h();
        // The result is scaled back to the original input size so the returned bitmap matches the
        // frame passed in.
        Imgproc.a(colorImageMat, colorImageMat, new Size(image_w, image_h));

        Bitmap resultBitmap = Bitmap.createBitmap(image_w, image_h, Bitmap.Config.ARGB_8888);
        Utils.a(colorImageMat, resultBitmap);

        colorImageMat.h();
        colorImageMatClone.h();
        gGaussResultMat.h();


        // Elapsed nanoseconds divided by one million gives milliseconds: 12,500,000 ns is logged
        // as 12.50 ms.
        float processTimeC = (float) (SystemClock.elapsedRealtimeNanos() - startNanos) * 1f / 1000000f;
        Logger.info("DebugSeg", String.format("process timeC = %.2f ms", processTimeC));

        return resultBitmap;
    }

    @Override
    public void setIsDarkWallShiftFlag(boolean darkWallFlag){
        this.isDarkWallShiftEnabled = darkWallFlag;
    }
    @Override
    public void setIsLightWallShiftFlag(boolean lightWallFlag){
        this.isLightWallShiftEnabled = lightWallFlag;
    }
}
