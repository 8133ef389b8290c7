/*
 * A one-argument callback that stores each new value in one shared reference and then asks the
 * view model to select an effect by name from both references, publishing through the mediator.
 * Kind 0 takes its value from a one-time event and passes the references to selectEffectByName in
 * swapped order. Every other kind stores a list directly and keeps the order as given.
 */
package editor2;

import app.effects.ui.OneTimeEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ListTracker extends Lambda implements Function1 {
   public final int kind;
   /**
    * Holds the most recent value from this callback's own source; the other reference holds the
    * latest value from the paired source.
    */
   public final Ref.ObjectRef updatedRef;
   public final Ref.ObjectRef otherRef;
   public final EditorViewModel viewModel;
   public final androidx.lifecycle.MediatorLiveData mediator;

   public ListTracker(Ref.ObjectRef updatedRef, Ref.ObjectRef otherRef, EditorViewModel viewModel, androidx.lifecycle.MediatorLiveData mediator, int kind) {
      super(1);
      this.kind = kind;
      this.updatedRef = updatedRef;
      this.otherRef = otherRef;
      this.viewModel = viewModel;
      this.mediator = mediator;
   }

   @Override
   public Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      EditorViewModel model = this.viewModel;
      Ref.ObjectRef other = this.otherRef;
      androidx.lifecycle.MediatorLiveData target = this.mediator;
      Ref.ObjectRef updated = this.updatedRef;
      switch(this.kind) {
         case 0:
            // An event that has already been consumed stores null, so selection then runs with no
            // value from this side.
            updated.element = ((OneTimeEvent)value).consume();
            EditorViewModel.selectEffectByName(other, updated, model, target);
            break;
         default:
            updated.element = (List)value;
            EditorViewModel.selectEffectByName(updated, other, model, target);
      }

      return unit;
   }
}
