package com.caltara.game.hud;

/** 结算第二段动画监听器，action_1 完成时通知 WinMenu */
final class ResultSecondAnimListener implements com.c.b.o {
   final WinMenu menu;

   ResultSecondAnimListener(WinMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void b(int trackIndex) {
      String name = this.menu.bonusAnim.a(trackIndex) == null
         ? "null"
         : this.menu.bonusAnim.a(trackIndex).a().b();
      // Only completion of action_1 reaches onBonusAnimComplete. Other names, including "null",
      // are ignored.
      if (name.equals("action_1")) {
         this.menu.onBonusAnimComplete();
      }
   }

   @Override
   public final void a(int trackIndex) {
   }

   @Override
   public final void a(com.c.b.u event) {
   }
}
