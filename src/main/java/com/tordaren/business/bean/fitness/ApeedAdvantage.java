/*
 * Plain holder for six float distance values, each with an unchecked getter and setter, so any
 * float, including negatives or NaN, is kept as given. DetailBean holds one as its
 * distanceAdvantage.
 */
package com.tordaren.business.bean.fitness;

public class ApeedAdvantage {
        /**
         * All six fields default to 0.0f until set, so an unset field cannot be told apart from a
         * real zero.
         */
        private float clDistance;
        private float cShortDistance;
        private float lDistance;
        private float mDistance;
        private float mShortDistance;
        private float shortDistance;

        public float getClDistance() {
            return clDistance;
        }

        public void setClDistance(float clDistance) {
            this.clDistance = clDistance;
        }

        /**
         * Accessor names keep the field's lowercase first letter after get and set, as in
         * getcShortDistance and getlDistance, so callers must use these exact spellings.
         */
        public float getcShortDistance() {
            return cShortDistance;
        }

        public void setcShortDistance(float cShortDistance) {
            this.cShortDistance = cShortDistance;
        }

        public float getlDistance() {
            return lDistance;
        }

        public void setlDistance(float lDistance) {
            this.lDistance = lDistance;
        }

        public float getmDistance() {
            return mDistance;
        }

        public void setmDistance(float mDistance) {
            this.mDistance = mDistance;
        }

        public float getmShortDistance() {
            return mShortDistance;
        }

        public void setmShortDistance(float mShortDistance) {
            this.mShortDistance = mShortDistance;
        }

        public float getShortDistance() {
            return shortDistance;
        }

        public void setShortDistance(float shortDistance) {
            this.shortDistance = shortDistance;
        }

        /**
         * Prints every field in declaration order, so the text changes whenever a field is added
         * or renamed.
         */
        @Override
        public String toString() {
            return "ApeedAdvantage{" +
                    "clDistance=" + clDistance +
                    ", cShortDistance=" + cShortDistance +
                    ", lDistance=" + lDistance +
                    ", mDistance=" + mDistance +
                    ", mShortDistance=" + mShortDistance +
                    ", shortDistance=" + shortDistance +
                    '}';
        }
    }
