/*
 * Holds the SDK's enum constants, each paired with the number or text code passed to its
 * constructor. Of these, only PTZ commands and video levels expose that code through getValue.
 */
package com.videogo.openapi;

public class EZEnums {
    public static enum EZPTZAction {
        EZPTZActionSTART("START"), EZPTZActionSTOP("STOP");
        private String value = null;
        private EZPTZAction(String value) {
            this.value = value;
        }
    };

    public static enum EZPTZCommand {
        /**
         * Codes do not follow declaration order: Up is 0, Down 1, Left 2, Right 3, ZoomIn 5 and
         * ZoomOut 6, and no constant takes 4.
         */
        EZPTZCommandLeft(2), EZPTZCommandRight(3), EZPTZCommandUp(0), EZPTZCommandDown(1), EZPTZCommandZoomIn(5), EZPTZCommandZoomOut(6);
        private int value;
        private EZPTZCommand(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    };

    public static enum EZTalkbackMode {
        EZTalkbackNoSupport(0), EZTalkbackFullDuplex(1), EZTalkbackHalfDuplex(3);
        private int value;
        private EZTalkbackMode(int value) {
            this.value = value;
        }
    };

    public static enum EZPlatformType {
        EZPlatformTypeNULL(0),EZPlatformTypeOPENSDK(1),EZPlatformTypeGLOBALSDK(2);
        private int value;
        private EZPlatformType(int value) {
            this.value = value;
        }
    };

    public static enum EZVideoLevel{
        /**
         * Codes fall from 3 for SUPERCLEAR to 0 for FLUNET, the reverse of declaration order, so
         * ordinal() and getValue() differ for every constant but BALANCED.
         */
        VIDEO_LEVEL_SUPERCLEAR(3),VIDEO_LEVEL_HD(2),VIDEO_LEVEL_BALANCED(1),VIDEO_LEVEL_FLUNET(0);
        private int value;
        private EZVideoLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
