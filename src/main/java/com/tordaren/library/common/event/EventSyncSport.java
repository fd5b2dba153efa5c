/*
 * A sport-sync event with sub-id TYPE_1 to TYPE_3, or SUB_UNKNOWN when none is given; it never
 * carries a payload.
 */
package com.tordaren.library.common.event;

public class EventSyncSport extends EventBase {
   public final static int TYPE_1 = 1;
   public final static int TYPE_2 = 2;
   public final static int TYPE_3 = 3;

   public EventSyncSport() {
      super();
   }

   public EventSyncSport(int subId) {
      super(subId);
   }
}
