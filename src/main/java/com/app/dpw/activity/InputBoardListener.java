package com.app.dpw.activity;

import io.rong.imkit.fragment.ConversationFragment;

/** Hears the conversation's input board open and close; the screen keeps its layout as it is. */
class InputBoardListener implements ConversationFragment.IInputBoardListener {
    final ConversationActivity activity;

    InputBoardListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoardExpanded(int height) {
    }

    @Override
    public void onBoardCollapsed() {
    }
}
