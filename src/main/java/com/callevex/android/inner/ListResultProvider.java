/*
 * Resolves the node against the scope from its binding, then asks the rule lookup from the
 * binding's config for the rules that match the filter and returns them as a list.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import java.util.List;

public final class ListResultProvider implements BooleanProvider {

    public final ProtoNode node;

    public final boolean flag;
    public final ProtoClass filter;

    public ListResultProvider(ProtoNode node, boolean flag, ProtoClass filter) {
        this.node = node;
        this.flag = flag;
        this.filter = filter;
    }


    @Override
    public final Object invoke() {
        ProtoNode node = this.node;
        PayConfirmBinding binding = node.binding;
        ProtoScope lane = (ProtoScope) binding.scope;
        RuleLookup lookup = ((ConfigSource) binding.config).rules;
        ResolvedProto resolved = node.resolve(lane);
        // When flag is true the lookup uses lookupAll, otherwise lookupLocal; either result is
        // copied into a list.
        List rules = resolved != null
                ? (this.flag
                ? CollectionsKt.toList(lookup.lookupAll(resolved, this.filter))
                : CollectionsKt.toList(lookup.lookupLocal(resolved, this.filter)))
                : null;
        // An unresolved node yields the empty-items object instead of null, so this method never
        // returns null.
        if (rules == null) {
            return EmptyItems.INSTANCE;
        }
        return rules;
    }

}
