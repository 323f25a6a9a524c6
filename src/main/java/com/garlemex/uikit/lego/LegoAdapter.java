/*
 * RecyclerView adapter that shows sectioned LegoItems, working out list changes off the main
 * thread and applying them on it. On attach it subscribes once to its item stream. Updates are
 * mapped, then diffed on a single-thread executor, first by InitialDiffCalculator and then by
 * DiffMapper, and each result goes to a DiffApplier on the main thread. Bound positions are
 * tracked in boundPositions so that each diff can flag on-screen items. Data-binding rebinds are
 * turned into notifyItemChanged calls carrying payloadMarker. Detach or lifecycle destroy releases
 * the sections and the subscription.
 */
package com.garlemex.uikit.lego;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BindingViewHolder;
import unnamed.Checks;
import unnamed.ComponentRegistry;
import unnamed.ConsumerSubscriber;
import unnamed.DiffApplier;
import unnamed.DisposableSet;
import unnamed.ExecutorScheduler;
import unnamed.HolderObservable;
import unnamed.ItemLayoutInfo;
import unnamed.ItemPublisher;
import unnamed.ItemSource;
import unnamed.LegoItem;
import unnamed.LegoUpdate;
import unnamed.LegoUpdateMapper;
import unnamed.RefreshListener;
import unnamed.ResourceSet;
import unnamed.SchedulerConfig;
import unnamed.SchedulerRegistry;
import unnamed.Section;
import unnamed.SectionedList;
import unnamed.SerializedSource;
import unnamed.SpanConfig;
import unnamed.SpanProvider;

public class LegoAdapter extends RecyclerView.Adapter implements SpanProvider, RefreshListener, LifecycleObserver {
    /**
     * Identity-compared payload that means "only flush pending bindings". onBindViewHolder skips
     * LegoItem.bind when every payload it gets is this object.
     */
    public static final Object payloadMarker = new Object();
    public final HolderObservable adapterObservers;
    public final ExecutorScheduler scheduler;
    public final OnRebindCallback bindingListener;
    /**
     * Adapter positions currently bound. onBindViewHolder adds to it and onViewRecycled removes
     * from it on the main thread, while the diff steps read it on the executor thread. For this
     * reason it is a synchronized set, whose toArray holds the lock.
     */
    public final Set<Integer> boundPositions;
    /**
     * Set true only after a subscription is made in onAttachedToRecyclerView, and false again on
     * detach. onDestroy uses it to avoid releasing an adapter that was never attached.
     */
    public boolean attached;
    public final ComponentRegistry bindingPool;
    public final ItemSource<LegoUpdate> itemStream;
    /**
     * Holds the stream subscription. Its live size decides whether attach must subscribe again.
     */
    public final DisposableSet loadState;
    public RecyclerView recyclerView;
    public SectionedList sectionList;

    /**
     * This constructor registers with no lifecycle, so onDestroy is never triggered by one, and
     * cleanup depends on detach alone.
     */
    @Deprecated
    public LegoAdapter() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        SchedulerConfig config = SchedulerRegistry.defaultConfig;
        this.scheduler = new ExecutorScheduler(newSingleThreadExecutor);
        ItemPublisher publisher = new ItemPublisher<>();
        this.boundPositions = Collections.synchronizedSet(new HashSet<>());
        ItemSource source = publisher;
        // Wraps the publisher unless it already is a SerializedSource, so items are pushed to the
        // stream through one serialized source.
        this.itemStream = !(source instanceof SerializedSource) ? new SerializedSource<>(publisher) : source;
        this.loadState = new DisposableSet(0);
        this.sectionList = new SectionedList(Collections.emptyList());
        this.bindingPool = new ComponentRegistry(6);
        this.attached = false;
        this.bindingListener = new OnRebindCallback() {
            @Override
            public final boolean onPreBind(ViewDataBinding viewDataBinding) {
                int position;
                // With no RecyclerView, or while it is computing layout, notifyItemChanged must
                // not be called, so returning true lets the binding rebind itself directly.
                if (LegoAdapter.this.recyclerView == null || LegoAdapter.this.recyclerView.isComputingLayout()) {
                    return true;
                }
                RecyclerView recyclerView = LegoAdapter.this.recyclerView;
                View view = viewDataBinding.getRoot();
                recyclerView.getClass();
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
                if (holder != null) {
                    position = holder.getAbsoluteAdapterPosition();
                } else {
                    position = RecyclerView.NO_POSITION;
                }
                // There is no position to notify.
                if (position == RecyclerView.NO_POSITION) {
                    return true;
                }
                // Returning false cancels this rebind. The change is instead routed through
                // onBindViewHolder with payloadMarker, which only executes the pending bindings.
                LegoAdapter.this.notifyItemChanged(position, LegoAdapter.payloadMarker);
                return false;
            }
        };
        this.adapterObservers = new HolderObservable();
    }

    /**
     * Registering as an observer ties onDestroy to the owner's destroy event. The rest of the
     * setup is the same as in the deprecated constructor.
     */
    public LegoAdapter(LifecycleOwner lifecycleProvider) {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        SchedulerConfig config = SchedulerRegistry.defaultConfig;
        this.scheduler = new ExecutorScheduler(newSingleThreadExecutor);
        ItemPublisher publisher = new ItemPublisher<>();
        this.boundPositions = Collections.synchronizedSet(new HashSet<>());
        ItemSource source = publisher;
        this.itemStream = !(source instanceof SerializedSource) ? new SerializedSource<>(publisher) : source;
        this.loadState = new DisposableSet(0);
        this.sectionList = new SectionedList(Collections.emptyList());
        this.bindingPool = new ComponentRegistry(6);
        this.attached = false;
        this.bindingListener = new OnRebindCallback() {
            @Override
            public final boolean onPreBind(ViewDataBinding viewDataBinding) {
                int position;
                if (LegoAdapter.this.recyclerView == null || LegoAdapter.this.recyclerView.isComputingLayout()) {
                    return true;
                }
                RecyclerView recyclerView = LegoAdapter.this.recyclerView;
                View view = viewDataBinding.getRoot();
                recyclerView.getClass();
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
                if (holder != null) {
                    position = holder.getAbsoluteAdapterPosition();
                } else {
                    position = RecyclerView.NO_POSITION;
                }
                if (position == RecyclerView.NO_POSITION) {
                    return true;
                }
                LegoAdapter.this.notifyItemChanged(position, LegoAdapter.payloadMarker);
                return false;
            }
        };
        this.adapterObservers = new HolderObservable();
        lifecycleProvider.getLifecycle().addObserver(this);
    }

    @Override
    public final void dispatchChanged() {
        this.adapterObservers.notifyChanged();
    }

    /**
     * Every item takes the section's spanCount with span index 0. lastPosition is the section
     * entry's key plus its item count minus one; for example, key 4 with 3 items gives 6.
     */
    @Override
    public final void fillSpanInfo(ItemLayoutInfo spanInfo, int i) {
        // getClass() makes a missing span config fail here with a NullPointerException, before any
        // field of spanInfo is written.
        SpanConfig config = ((Section) this.sectionList.sectionAt(i).getValue()).getSpanConfig();
        config.getClass();
        spanInfo.resolved = true;
        spanInfo.spanCount = config.spanCount;
        spanInfo.spanIndex = 0;
        spanInfo.tag = null;
        Map.Entry<Integer, Section> entry = this.sectionList.sectionAt(i);
        int intValue = entry.getKey().intValue();
        spanInfo.lastPosition = (intValue + entry.getValue().getItemCount()) - 1;
    }

    @Override
    public final int getItemCount() {
        return this.sectionList.size;
    }

    @Override
    public final int getItemViewType(int i) {
        return ((LegoItem) this.sectionList.items.get(i)).getLayoutId();
    }

    @Override
    public final void removeObserver(SpanProvider.Observer observer) {
        this.adapterObservers.unregisterObserver(observer);
    }

    @Override
    public final void onRefreshStarted() {
    }

    @Override
    public final void onRefreshed() {
        notifyDataSetChanged();
    }

    /**
     * The span config is fetched only so that a missing section fails. The result is always i
     * itself, because dividing and multiplying by 1 changes nothing; for example, i = 7 returns 7.
     */
    @Override
    public final int alignPosition(int i, int i2) {
        ((Section) this.sectionList.sectionAt(i2).getValue()).getSpanConfig().getClass();
        return (i / 1) * 1;
    }

    /**
     * The sections are released before the RecyclerView reference is dropped. After this,
     * onPreBind finds recyclerView null and lets rebinds run directly.
     */
    public void release() {
        this.loadState.clear();
        for (Section section : this.sectionList.sections) {
            section.release();
        }
        this.recyclerView = null;
    }

    public final void addObserver(SpanProvider.Observer observer) {
        this.adapterObservers.registerObserver(observer);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        // The RecyclerView is stored first so that onPreBind can find view holders as soon as
        // sections attach and start binding.
        this.recyclerView = recyclerView2;
        super.onAttachedToRecyclerView(recyclerView2);
        for (Section section : this.sectionList.sections) {
            section.attach();
        }
        DisposableSet disposables = this.loadState;
        boolean disposed = disposables.disposed;
        int i = 0;
        if (!disposed) {
            // The size is read under the set's lock and disposed is checked again inside it,
            // because another thread may dispose the set between the outer check and the lock.
            synchronized (disposables) {
                if (!disposables.disposed) {
                    ResourceSet resources = (ResourceSet) disposables.resources;
                    if (resources != null) {
                        i = resources.size;
                    }
                }
            }
        }
        // Already subscribed to the item stream
        if (i > 0 && !this.loadState.isDisposed()) {
            return;
        }
        Flowable stream = this.itemStream.toStream();
        ExecutorScheduler executorScheduler = this.scheduler;
        // The scheduler is final and set in both constructors, so this check only guards against
        // unexpected state.
        if (executorScheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        int bufferSize = Flowable.bufferSize();
        Checks.requirePositive(bufferSize, "bufferSize");
        // Mapping and diffing run on the single-thread executor, so diffs are computed one at a
        // time and in update order, away from the main thread.
        Flowable observed = stream.observeOn(executorScheduler, false, bufferSize);
        LegoUpdateMapper conversions = new LegoUpdateMapper();
        Flowable mapped = observed.map(conversions);
        InitialDiffCalculator initialDiffCalculator = new InitialDiffCalculator(this);
        DiffMapper diffMapper = new DiffMapper(this);
        // scanWith calls the seed supplier when subscribed, so the first diff starts from the list
        // as it is at subscription time.
        Flowable scanned = mapped.scanWith(initialDiffCalculator, diffMapper);
        // Buffering lets finished diffs queue up without a backpressure error while the main
        // thread is busy applying earlier ones.
        Flowable buffered = scanned.onBackpressureBuffer();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Checks.requirePositive(bufferSize, "bufferSize");
        Flowable results = buffered.observeOn(mainThread, false, bufferSize);
        DiffApplier applier = new DiffApplier(this);
        ConsumerSubscriber subscriber = new ConsumerSubscriber<>(applier);
        results.subscribe(subscriber);
        // Storing the subscriber lets the live-size check above see it, so a second attach does
        // not subscribe again, and lets release clear it.
        this.loadState.add(subscriber);
        this.attached = true;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        // RecyclerView delivers binds through the payload overload below, which this adapter
        // requires, so this form fails loudly if it is called.
        throw new UnsupportedOperationException("Unsupported: onBindViewHolder(holder, position, payloads) should be called instead");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // View types are layout ids, as getItemViewType shows, so the component is looked up per
        // layout. Layouts with no registered component inflate with a null component.
        DataBindingComponent component = this.bindingPool.components.get(i, null);
        ViewDataBinding binding;
        if (component != null) {
            binding = DataBindingUtil.inflate(from, i, viewGroup, false, component);
        } else {
            binding = DataBindingUtil.inflate(from, i, viewGroup, false, null);
        }
        // Each binding reports its rebinds back to the adapter through bindingListener.
        binding.addOnRebindCallback(this.bindingListener);
        return new BindingViewHolder<>(binding);
    }

    /**
     * Only an attached adapter holds a subscription, so an adapter that was already detached,
     * which set attached false, is not released twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.attached) {
            release();
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView2) {
        super.onDetachedFromRecyclerView(recyclerView2);
        // Release happens before attached is cleared, so the whole teardown finishes while the
        // adapter still counts as attached.
        release();
        this.attached = false;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        RecyclerView.ViewHolder holder = (BindingViewHolder) viewHolder;
        super.onViewRecycled(holder);
        this.adapterObservers.notifyRecycled(holder);
        // The holder's current adapter position is removed, and diffs made after this no longer
        // flag it as bound.
        int adapterPosition = holder.getAdapterPosition();
        this.boundPositions.remove(Integer.valueOf(adapterPosition));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        boolean z;
        // The position is recorded before binding, so the snapshots taken by the diff steps
        // include it.
        this.boundPositions.add(Integer.valueOf(i));
        // An empty payload list means a full bind. With payloads, bind runs only if at least one
        // payload is not payloadMarker; for example, [marker, marker] skips bind and [marker, x]
        // binds.
        if (list.isEmpty()) {
            ((LegoItem) this.sectionList.items.get(i)).bind(holder.binding);
        } else {
            // Only rebind when a payload other than the marker was sent
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                } else if (it.next() != payloadMarker) {
                    z = true;
                    break;
                }
            }
            if (z) {
                ((LegoItem) this.sectionList.items.get(i)).bind(holder.binding);
            }
        }
        // This always runs, so a rebind that was deferred through payloadMarker still flushes its
        // pending binding changes.
        holder.binding.executePendingBindings();
    }
}
