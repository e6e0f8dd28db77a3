package com.caltara.game.hud;

/** 结算标题动画监听器 */
final class ResultAnimListener implements com.c.b.o {
   final WinMenu menu;

   ResultAnimListener(WinMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void b(int trackIndex) {
      String name = this.menu.titleAnim.a(trackIndex) == null
         ? "null"
         : this.menu.titleAnim.a(trackIndex).a().b();
      // All four listed actions set active and add nextButton. action_6 also reveals chestImage
      // when hasReward. Any other name is ignored.
      if (name.equals("action_0")) {
         this.menu.active = true;
         this.menu.addActor(this.menu.nextButton);
      } else if (name.equals("action_6")) {
         this.menu.active = true;
         if (this.menu.hasReward) {
            this.menu.chestImage.setVisible(true);
         }

         this.menu.addActor(this.menu.nextButton);
      } else if (name.equals("action_2")) {
         this.menu.active = true;
         this.menu.addActor(this.menu.nextButton);
      } else if (name.equals("action_4")) {
         this.menu.active = true;
         this.menu.addActor(this.menu.nextButton);
      }
   }

   @Override
   public final void a(int trackIndex) {
   }

   @Override
   public final void a(com.c.b.u event) {
   }
}
