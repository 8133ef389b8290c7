/*
 * Keeps the captions list and the video in step while the user scrolls. A drag turns off the view
 * model's scroller or preview; when the drag comes to rest the player seeks to the start of the
 * caption at the top of the list, and then the scroller or preview is turned back on. Every scroll
 * step also selects that caption, without seeking. The lastState field, kept between calls, lets a
 * seek follow only a drag that has ended.
 */
package app.captions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.captions4.CaptionsData
import app.draft.CheckableData

/**
 * Kind 0 serves CaptionsBottomSheet and any other kind the V2 editor's app.editor3.CaptionsBottomSheet. The owner cast
 * throws if it is the other sheet. States follow RecyclerView: 0 idle, 1 dragging, 2 settling.
 */
class CaptionsScrollListener(val owner: Any, val kind: Int) : RecyclerView.OnScrollListener() {
        /**
         * Starts at -1 so an idle state before any drag never seeks. Settling is never stored, so
         * the states 1, 2, 0 leave lastState at 1 when idle arrives, and the seek still runs.
         */
        var lastState: Int = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (kind) {
                0 -> {
                    if (newState == 1) {
                        (owner as CaptionsBottomSheet).viewModel.setCaptionsScrollerEnabled(false)
                    } else if (lastState == 1 && newState == 0) {
                        // the drag has settled: seek to the caption at the top of the list
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val viewModel = (owner as CaptionsBottomSheet).viewModel
                        val firstCompletelyVisibleItemPosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        val list = viewModel.captionsItemsLiveData.value
                        if (list != null) {
                            // When no item is fully visible, the last item is used: with 5
                            // captions the position is 4. An empty list gives -1, getOrNull
                            // returns null and nothing is sought.
                            val position = if (firstCompletelyVisibleItemPosition == -1) {
                                viewModel.captionsItemsLiveData.value?.let {
                                    it.size - 1
                                } ?: -1
                            } else {
                                firstCompletelyVisibleItemPosition
                            }
                            list.getOrNull(position)?.let {
                                // The caption's startTime is narrowed to Int for seekToCaption; an
                                // item whose data is not CaptionsData makes the cast throw.
                                viewModel.seekToCaption((it.data as CaptionsData).startTime.toInt())
                            }
                        }
                        (owner as CaptionsBottomSheet).viewModel.setCaptionsScrollerEnabled(true)
                    }
                    // Storing settling would overwrite the 1 from the drag and lose the seek when
                    // the list stops.
                    if (newState != 2) {
                        lastState = newState
                    }
                }
                else -> {
                    // Same as kind 0, but over the items of the V2 captions view model.
                    if (newState == 1) {
                        (owner as app.editor3.CaptionsBottomSheet).viewModel.setPreviewEnabled(false)
                    } else if (lastState == 1 && newState == 0) {
                        // the drag has settled: seek to the caption at the top of the list
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val viewModel = (owner as app.editor3.CaptionsBottomSheet).viewModel
                        val firstCompletelyVisibleItemPosition =
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        // The V2 view model's value is cast to a list of unknown items, so each
                        // item is cast to CheckableData before its data is read.
                        val list = viewModel.captionItems.value as List<*>?
                        if (list != null) {
                            val position = if (firstCompletelyVisibleItemPosition == -1) {
                                // The list is already non-null here, so the -1 fallback is never
                                // taken; an empty list still gives -1 from its size.
                                list.let {
                                    it.size - 1
                                } ?: -1
                            } else {
                                firstCompletelyVisibleItemPosition
                            }
                            list.getOrNull(position)?.let {
                                // The seek to this caption's start happens before the preview is
                                // enabled again.
                                viewModel.seekToCaption(((it as CheckableData).data as CaptionsData).startTime.toInt())
                            }
                        }
                        (owner as app.editor3.CaptionsBottomSheet).viewModel.setPreviewEnabled(true)
                    }
                    // Settling is skipped here for the same reason as in kind 0.
                    if (newState != 2) {
                        lastState = newState
                    }
                }
            }
        }

        /**
         * Runs on every scroll step, including scrolls made by code, and only selects the caption
         * at the top of the list; seeking waits for the drag to end in onScrollStateChanged.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            when (kind) {
                0 -> {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val viewModel = (owner as CaptionsBottomSheet).viewModel
                    val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val list = viewModel.captionsItemsLiveData.value
                    if (list != null) {
                        // Same position rule as the seek: the last item when none is fully
                        // visible, and nothing for an empty list.
                        val position = if (firstCompletelyVisibleItemPosition == -1) {
                            viewModel.captionsItemsLiveData.value?.let {
                                it.size - 1
                            } ?: -1
                        } else {
                            firstCompletelyVisibleItemPosition
                        }
                        list.getOrNull(position)?.let {
                            viewModel.selectCaption(it.data as CaptionsData)
                        }
                    }
                }
                else -> {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val viewModel = (owner as app.editor3.CaptionsBottomSheet).viewModel
                    val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val list = viewModel.captionItems.value as List<*>?
                    if (list != null) {
                        val position = if (firstCompletelyVisibleItemPosition == -1) {
                            list.let {
                                it.size - 1
                            } ?: -1
                        } else {
                            firstCompletelyVisibleItemPosition
                        }
                        list.getOrNull(position)?.let {
                            // The selected caption is the data of the CheckableData item; any
                            // other item type makes the cast throw.
                            viewModel.selectCaption((it as CheckableData).data as CaptionsData)
                        }
                    }
                }
            }
        }
    }
