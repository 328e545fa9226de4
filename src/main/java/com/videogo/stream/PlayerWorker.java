/*
 * Consumer loop for PlayerCore's task queue. It first tops up the stream library's token pool from
 * the open API when no tokens are left. Then, while owner.running is true, it polls pendingTasks
 * every 100 ms and hands the oldest task to owner.processTask.
 */
package com.videogo.stream;

import com.oblatix.stream.StreamManager;
import com.videogo.exception.ApiException;
import com.videogo.openapi.OpenApiManager;
import com.videogo.util.AppLog;

import java.util.List;

class PlayerWorker implements Runnable {

    final PlayerCore owner;

    PlayerWorker(PlayerCore owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            // A failed token fetch is only printed, and the loop below starts anyway.
            if (StreamManager.getInstance().getLeftTokenCount() == 0) {
                AppLog.info("EZStreamCtrl", "no left token, need to set tokens");
                List<String> tokens = OpenApiManager.getInstance()
                                                 .getUserTokens();
                String[] tokenArray = new String[tokens.size()];

                tokens.toArray(tokenArray);

                StreamManager.getInstance().setTokens(tokenArray);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }

        while (owner.running) {
            if (owner.pendingTasks.size() == 0) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            // The task is taken out under queueLock, but processed after unlocking, so the lock is
            // not held while a task runs.
            owner.queueLock.lock();
            PlayerCore.PendingTask task = owner.pendingTasks.get(0);
            owner.pendingTasks.remove(0);
            owner.queueLock.unlock();

            owner.processTask(task);
        }
    }

}
