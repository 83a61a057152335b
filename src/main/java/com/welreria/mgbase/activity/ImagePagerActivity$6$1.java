package com.welreria.mgbase.activity;

class ImagePagerActivity$6$1 implements Runnable {
    final ImagePagerActivity$6 requestCallback;
    final String finalResult;

    ImagePagerActivity$6$1(ImagePagerActivity$6 requestCallback, String finalResult) {
        this.requestCallback = requestCallback;
        this.finalResult = finalResult;
    }

    @Override
    public void run() {
        // Shows the returned byte count as whole KB, truncated, on the captured tvSize: "2048"
        // shows 2KB.
        this.requestCallback.val$tvSize.setText("查看原图（" + ((int) (Float.valueOf(this.finalResult).floatValue() / 1024.0f)) + "KB）");
    }
}
