/*
 * Declares the mod's deferred registries for creative tabs, items and data component types, and
 * the entries placed in them. These are an icon item, the mod's creative tab that displays that
 * icon, and the entity_custom_data component, which stores an EntityDataComponent on item stacks.
 * register must be called before these entries reach the game registries.
 */
package com.lansavik.alexandria.registry;

import com.lansavik.alexandria.data.EntityDataComponent;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CommonRegistry {

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create("alexandria", Registries.CREATIVE_MODE_TAB);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create("alexandria", Registries.ITEM);
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create("alexandria", Registries.DATA_COMPONENT_TYPE);

    /**
     * The item stacks to one, and the tab's icon supplier builds a stack of it whenever the icon
     * is needed.
     */
    private static final RegistrySupplier<Item> ICON =  createItem("alexandria", "icon", () -> new Item(new Item.Properties().stacksTo(1)));
    public static final RegistrySupplier<CreativeModeTab> TAB = TABS.register("alexandria_tab", () -> CreativeTabRegistry.create(
            Component.translatable("itemGroup.alexandria.tab"), () -> new ItemStack(ICON.get())
    ));


    /**
     * persistent saves the component with the stack and networkSynchronized sends it to clients;
     * RemoveEntityPacket reads this component to match inventory stacks by UUID.
     */
    public static final RegistrySupplier<DataComponentType<EntityDataComponent>> ENTITY_DATA_COMPONENT =
            DATA_COMPONENT_TYPES.register(
                    "entity_custom_data", () -> DataComponentType.<EntityDataComponent>builder()
                            .persistent(EntityDataComponent.CODEC)
                            .networkSynchronized(EntityDataComponent.STREAM_CODEC)
                            .build());

    public static void register() {
        TABS.register();
        ITEMS.register();
        DATA_COMPONENT_TYPES.register();
    }

    /**
     * The entry is registered under the namespace the caller passes, not under one fixed by the
     * registry.
     */
    public static RegistrySupplier<Item> createItem(String modId, String id, Supplier<Item> item) {
        return ITEMS.register(ResourceLocation.fromNamespaceAndPath(modId, id), item);
    }
}
