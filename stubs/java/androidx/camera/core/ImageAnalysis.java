/* Stand-in for CameraX's androidx.camera.core.ImageAnalysis (CameraX is not served by the registry). No camera feeds
   it: it keeps the analyzer and its executor, and whoever holds the use case (a test, via
   ProcessCameraProvider.getBoundUseCases()) takes getAnalyzer() and hands it frames or, for the app's
   BarcodeAnalyzer, decoded codes. */
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder() {
        }

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }

    private final int backpressureStrategy;
    private Analyzer analyzer;
    private Executor executor;

    ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /** The analyzer set by setAnalyzer, or null. */
    public Analyzer getAnalyzer() {
        return analyzer;
    }

    /** The executor the analyzer was set with, or null. */
    public Executor getBackgroundExecutor() {
        return executor;
    }
}
