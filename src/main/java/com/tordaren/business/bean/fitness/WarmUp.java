/*
 * Plain holder for four int values, a grade and three adapt strengths, each with a getter and
 * setter. DetailBean holds one as readyPart.
 */
package com.tordaren.business.bean.fitness;

public class WarmUp {
        /**
         * All four fields default to 0, and setters take any int without range checks, so a grade
         * of 0 cannot be told apart from an unset one.
         */
        private int grade;
        private int highAdaptStrength;
        private int lowAdaptStrength;
        private int suitableAdaptStrength;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int value) {
            this.grade = value;
        }

        public int getHighAdaptStrength() {
            return highAdaptStrength;
        }

        public void setHighAdaptStrength(int value) {
            this.highAdaptStrength = value;
        }

        public int getLowAdaptStrength() {
            return lowAdaptStrength;
        }

        public void setLowAdaptStrength(int value) {
            this.lowAdaptStrength = value;
        }

        public int getSuitableAdaptStrength() {
            return suitableAdaptStrength;
        }

        public void setSuitableAdaptStrength(int value) {
            this.suitableAdaptStrength = value;
        }

        /**
         * Prints all four fields in declaration order.
         */
        @Override
        public String toString() {
            return "WarmUp{" +
                    "grade=" + grade +
                    ", highAdaptStrength=" + highAdaptStrength +
                    ", lowAdaptStrength=" + lowAdaptStrength +
                    ", suitableAdaptStrength=" + suitableAdaptStrength +
                    '}';
        }
    }
