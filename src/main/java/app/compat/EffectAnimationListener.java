/*
 * Turns an effect view's finished press animation into an editor effect. onAnimationStart clears
 * the cancelled flag and onAnimationCancel sets it, so onAnimationEnd only acts on a run that was
 * not cancelled. The end handler reaches the editor through the view's callback, which must be an
 * EditorEventListener. When video is left to play, it picks a drawable from the effect's provider,
 * wraps it in a timed effect that spans from the current position to the end of the timeline, and
 * adds it to the editor state. It then seeks to the new effect and starts playback.
 */
package app.compat;

import android.animation.Animator;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.camera2.Dimensions;
import app.editor.TrimmerPlaybackState;
import app.editor7.EditorEffectsRepository;
import editor2.EffectHistoryState;
import app.effect.MaskEffectDrawable;
import app.effects4.SpeedTimedEffect;
import app.effects4.TimedEffect;
import app.effects4.VisualTimedEffect;
import app.files.Logger2;
import app.timeline2.SegmentIndex;
import app.videoplayer.VideoPlayer;

import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.effects.EffectDrawable;
import com.fenriro.sdk.core.effects.EffectProvider;
import com.fenriro.sdk.core.effects.SpeedEffectDrawable;
import com.fenriro.sdk.core.effects.VisualEffectDrawable;
import com.fenriro.sdk.veui.ui.widget.ActionableEffectView;

import editor2.EditorEventHandler;
import editor2.EditorEventListener;
import editor2.EditorFragment;
import editor2.EditorViewModel;


import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class EffectAnimationListener
implements Animator.AnimatorListener {

	public final ActionableEffectView effectView;
	/**
	 * Set by onAnimationCancel and cleared by onAnimationStart; Android calls onAnimationEnd after
	 * a cancel too, so this flag is what tells the two apart.
	 */
	public boolean cancelled;

	public	EffectAnimationListener(ActionableEffectView actionableEffectView) {
		this.effectView = actionableEffectView;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		EffectUtils.checkParameterNotNull(animator, "animator");
		this.cancelled = false;
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
		EffectUtils.checkParameterNotNull(animator, "animator");
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		EffectUtils.checkParameterNotNull(animator, "animator");
		this.cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		EffectUtils.checkParameterNotNull(animator, "animator");
		// A cancelled animation skips both the effect and the border below.
		if (!this.cancelled) {
			ActionableEffectView effectView = this.effectView;
			EffectActionListener callback = effectView.getCallback();
			if (callback != null) {
				Effect effect = effectView.getEffect();
				TimedEffect timedEffect = null;
				if (effect == null) {
					// The view's effect must be set before its animation ends; otherwise this
					// throws and nothing is applied.
					EffectUtils.throwUninitializedProperty("effect");
					throw null;
				}
				// The callback is assumed to be an EditorEventListener; any other implementation
				// makes this cast throw.
				EditorEventListener editorEventListener = (EditorEventListener)callback;
				EditorFragment editorCallback = editorEventListener.fragment;
				EditorViewModel editorViewModel = editorCallback.getViewModel();
				boolean bl = false;
				// With no duration published yet, bl stays false and no effect is created. A
				// missing position counts as 0. For example, duration 10000 and position 10000
				// also leaves bl false.
				Integer duration = (Integer)editorViewModel.durationLive.getValue();
				if (duration != null) {
					int durationValue = duration;
					Integer position = (Integer)editorViewModel.positionLive.getValue();
					// Effects are only applied while there is still video left to play.
					if (durationValue > (position == null ? Integer.valueOf(0) : position).intValue()) {
						TrimmerPlaybackState trimmerPlaybackState = TrimmerPlaybackState.PLAYING_ALONG_WITH_EFFECT;
						editorViewModel.playbackStateLive.setValue(trimmerPlaybackState);
						bl = true;
					}
				}
				if (bl) {
					EffectDrawable effectDrawable = null;
					// Type ids 2002 and 2001 need a speed drawable and a visual drawable. Id 1001
					// also needs a visual drawable, once it is local. Any other id, a null
					// provider, a null result or an unexpected drawable type leaves effectDrawable
					// null, so nothing is added.
					switch (effect.getTypeId()) {
						case 2002: {
							EffectProvider provider = effect.getProvider();
							// The overlay's colour bar only takes the effect's colour once a
							// drawable of the expected type is in hand.
							if (provider == null) break;
							Object provided = provider.provide();
							if (provided == null) break;
							if (provided instanceof SpeedEffectDrawable) {
								editorCallback.getOverlayView().colorBar.setColor(editorCallback.getEffectColor(effect));
								effectDrawable = (SpeedEffectDrawable)provided;
							} else {
								String message = "Not supported effect = " + effect;
								Log.w("EditorFragment", message, null);
								Logger2 logger = AppLogs.logger;
							}
							break;
						}
						case 2001: {
							EffectProvider provider = effect.getProvider();
							if (provider == null) break;
							Object provided = provider.provide();
							if (provided == null) break;
							if (provided instanceof VisualEffectDrawable) {
								editorCallback.getOverlayView().colorBar.setColor(editorCallback.getEffectColor(effect));
								effectDrawable = (VisualEffectDrawable)provided;
							} else {
								String message = "Not supported effect = " + effect;
								Log.w("EditorFragment", message, null);
								Logger2 logger = AppLogs.logger;
							}
							break;
						}
						case 1001: {
							// A mask still on the server is downloaded first; its item then plays the local copy.
							if (!effect.isLocal()) {
								// Downloading leaves effectDrawable null, so this pass adds
								// nothing to the timeline.
								editorViewModel.downloadMask(effect);
								break;
							}
							EffectProvider provider = effect.getProvider();
							if (provider == null) break;
							Object provided = provider.provide();
							if (provided == null) break;
							if (provided instanceof VisualEffectDrawable) {
								editorCallback.getOverlayView().colorBar.setColor(editorCallback.getEffectColor(effect));
								effectDrawable = (VisualEffectDrawable)provided;
							} else {
								String message = "Not supported effect = " + effect;
								Log.w("EditorFragment", message, null);
								Logger2 logger = AppLogs.logger;
							}
							break;
						}
					}
					if (effectDrawable != null) {
						EditorViewModel editorViewModel2 = editorCallback.getViewModel();
						VideoPlayer player = editorViewModel2.player;
						if (player != null) {
							Handler handler = player.handler;
							if (handler != null) {
								// Message 32 carrying FALSE is posted to the player's handler
								// before the effect is placed. It is skipped when there is no
								// player or handler.
								handler.sendMessage(handler.obtainMessage(32, Boolean.FALSE));
							}
						}
						Integer position = (Integer)editorViewModel2.positionLive.getValue();
						int n6 = (position == null ? Integer.valueOf(0) : position).intValue();
						SegmentIndex timelineMapper = editorViewModel2.timelineMapper;
						// Both ends are mapped through the timeline mapper: the start from the
						// current position and the end from the total duration. The new effect
						// therefore runs to the end of the timeline.
						Dimensions dimensions = timelineMapper.findPosition(n6);
						int n7 = timelineMapper.totalDuration;
						Dimensions dimensions2 = timelineMapper.findPosition(n7);
						EditorEventHandler editorEventHandler = new EditorEventHandler(editorViewModel2, 7);
						// Only mask drawables are passed to the view model's handler before being
						// wrapped.
						if (effectDrawable instanceof MaskEffectDrawable) {
							editorEventHandler.invoke(effectDrawable);
						}
						TimedEffect newEffect;
						if (effectDrawable instanceof VisualEffectDrawable) {
							// Any drawable that is neither visual nor speed yields no timed
							// effect, so the steps below are skipped.
							newEffect = new VisualTimedEffect((VisualEffectDrawable)effectDrawable, null, 0, null, 0, 0, null, null, null, 1022);
						} else if (effectDrawable instanceof SpeedEffectDrawable) {
							newEffect = new SpeedTimedEffect((SpeedEffectDrawable)effectDrawable);
						} else {
							newEffect = null;
						}
						if (newEffect != null) {
							newEffect.updateStart(dimensions, n6);
							newEffect.updateEnd(dimensions2, n7);
							timedEffect = newEffect;
						}
						if (timedEffect != null) {
							EffectHistoryState historyState = editorViewModel2.historyState;
							// The drawable goes onto the undo history only when its type matches
							// the type the history was opened for.
							if (historyState != null && effectDrawable.getType() == historyState.effectType) {
								historyState.drawables.push(effectDrawable);
							}
							((EditorEffectsRepository)editorViewModel2.editorState).addEffect(timedEffect);
							// Publishing the new effect's drawable id makes observers seek to it.
							// Playback then starts through play(false).
							editorViewModel2.seekLive.setValue(timedEffect.getDrawableUuid());
							VideoPlayer player2 = editorViewModel2.player;
							if (player2 != null) {
								player2.play(false);
							}
							MutableLiveData cutLive = editorViewModel2.cutLive;
							EffectHistoryState viewModel = editorViewModel2.historyState;
							// cutLive ends up true only when the history holds at least one
							// drawable, and false when there is no history.
							cutLive.setValue(viewModel != null ? Boolean.valueOf(!viewModel.drawables.isEmpty()) : Boolean.FALSE);
						}
					}
				}
			}
			// The border is drawn after every uncancelled end, even when there is no callback or
			// no effect was added.
			effectView.getBinding().effectImageView.setDrawBorder(true);
		}
	}
}
