package com.valrovan.sdk.update;

class InitPostTask implements Runnable {

    final InitTask outer;

    InitPostTask(InitTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Runs on the main looper through InitTask's handler.
        UpdateManager.getInstance().checkForUpdate(outer.outer.context);
    }

}
