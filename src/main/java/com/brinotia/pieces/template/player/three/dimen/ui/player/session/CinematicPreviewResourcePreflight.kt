/*
 * Walks a parsed draft to build a flat list of asset requirements, then checks each one with an
 * availability predicate supplied by the caller. validate calls collectRequirements, which visits
 * each lens in list order and then the background music element. For each lens, the private
 * helpers append scene, role, prop, subtitle and transition entries to one shared mutable list,
 * which collectRequirements creates and returns. Each entry carries a type and an owner string
 * built from the lens index and member names, so a missing entry can be traced back to its shot.
 * The object holds no state between calls.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Transition

/**
 * Collects resource requirements from a draft and validates availability through an injected checker.
 */
object CinematicPreviewResourcePreflight {

    /**
     * Validates the requirements of a draft.
     *
     * Requirements with a blank path always count as missing.
     *
     * @param draft Parsed cinematic draft.
     * @param isAvailable Resource availability checker.
     * @return Collected requirements and missing entries.
     */
    fun validate(
        draft: Draft3D,
        isAvailable: (PreviewResourceRequirement) -> Boolean = { true },
    ): CinematicPreviewResourcePreflightResult {
        // The collected list can contain blank paths, because scene, role, prop, background and
        // music entries are added with orEmpty() even when the source path is null.
        val requirements = collectRequirements(draft)
        // A blank path counts as missing without calling isAvailable, because || short-circuits.
        // With the default predicate, which always returns true, only blank-path entries end up in
        // missing.
        val missing = requirements.filter { requirement ->
            requirement.path.isBlank() || isAvailable(requirement).not()
        }
        // The returned requirements list drops blank-path entries while missing keeps them, so
        // missing can hold entries that requirements lacks. For example, a role with a null
        // modelPath appears once in missing and not at all in requirements.
        return CinematicPreviewResourcePreflightResult(
            requirements = requirements.filter { it.path.isBlank().not() },
            missing = missing,
        )
    }

    /**
     * Collects all textual asset references from cinema objects in a draft.
     *
     * @param draft Parsed cinematic draft.
     * @return Flat list of requirements in cinema object order.
     */
    fun collectRequirements(draft: Draft3D): List<PreviewResourceRequirement> {
        val requirements = mutableListOf<PreviewResourceRequirement>()
        // A null lens list adds nothing. lensIndex is the position in that list and forms the
        // shot[...] prefix of every owner string for the lens.
        draft.cinemaLensList?.forEachIndexed { lensIndex, lens ->
            collectLensRequirements(lensIndex, lens, requirements)
        }
        // Background music is appended after all lens entries, so when present it is always the
        // last requirement.
        draft.bgmElement?.let { bgm ->
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.AUDIO,
                owner = "draft.bgm",
                path = bgm.path.orEmpty(),
            )
        }
        return requirements
    }

    private fun collectLensRequirements(
        lensIndex: Int,
        lens: CinemaLens,
        requirements: MutableList<PreviewResourceRequirement>,
    ) {
        // Within one lens, entries are appended in this order: scene, roles, props, subtitles,
        // then transition.
        lens.scene3D?.let { scene ->
            collectSceneRequirements(lensIndex, scene, requirements)
        }
        // Role owners use only the lens index and role name, so two roles with the same name, or
        // both with null names, get identical owner strings. Their order follows the map's values
        // iteration.
        lens.addedRoleMap.orEmpty().values.forEach { roleObject ->
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.MODEL,
                owner = "shot[$lensIndex].role.${roleObject.roleName.orEmpty()}",
                path = roleObject.modelPath.orEmpty(),
            )
        }
        lens.addedPropMap.orEmpty().values.forEach { propObject ->
            // Prop type 1 is drawn from a 2D image instead of a model.
            if (propObject.propType == 1) {
                // Both prop branches build the same owner string and differ only in resource type
                // and in which field supplies the path.
                requirements += PreviewResourceRequirement(
                    type = PreviewResourceType.TEXTURE,
                    owner = "shot[$lensIndex].prop.${propObject.roleName.orEmpty()}",
                    path = propObject.img2dName.orEmpty(),
                )
            } else {
                requirements += PreviewResourceRequirement(
                    type = PreviewResourceType.MODEL,
                    owner = "shot[$lensIndex].prop.${propObject.roleName.orEmpty()}",
                    path = propObject.modelPath.orEmpty(),
                )
            }
        }
        // subtitleIndex is the position within this lens's subtitle list, so subtitle owners
        // restart at subtitle[0] for each shot.
        lens.subTitlesList.orEmpty().forEachIndexed { subtitleIndex, subtitle ->
            collectSubtitleRequirements(lensIndex, subtitleIndex, subtitle, requirements)
        }
        lens.transition?.let { transition ->
            collectTransitionRequirements(lensIndex, transition, requirements)
        }
    }

    private fun collectSceneRequirements(
        lensIndex: Int,
        scene: Scene3D,
        requirements: MutableList<PreviewResourceRequirement>,
    ) {
        // Scene type 1 is a 2D background scene.
        if (scene.sceneType == 1) {
            // The 2D branch returns early, so a 2D scene never also adds a model entry for
            // modelPath.
            collect2dSceneRequirements(lensIndex, scene, requirements)
            return
        }
        // Any sceneType other than 1 takes this path and yields exactly one model entry, even when
        // modelPath is null and the path becomes blank.
        requirements += PreviewResourceRequirement(
            type = PreviewResourceType.MODEL,
            owner = "shot[$lensIndex].scene",
            path = scene.modelPath.orEmpty(),
        )
    }

    private fun collect2dSceneRequirements(
        lensIndex: Int,
        scene: Scene3D,
        requirements: MutableList<PreviewResourceRequirement>,
    ) {
        val bgList = scene.bgList.orEmpty()
        // With a null or empty bgList, one texture entry comes from backGroundTexPath. Otherwise
        // that field is ignored, and each list item yields its own entry tagged bg[index].
        if (bgList.isEmpty()) {
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.TEXTURE,
                owner = "shot[$lensIndex].scene.background",
                path = scene.backGroundTexPath.orEmpty(),
            )
            return
        }
        bgList.forEachIndexed { bgIndex, bg2d ->
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.TEXTURE,
                owner = "shot[$lensIndex].scene.bg[$bgIndex]",
                path = bg2d.fileName.orEmpty(),
            )
        }
    }

    private fun collectSubtitleRequirements(
        lensIndex: Int,
        subtitleIndex: Int,
        subtitle: SubTitles,
        requirements: MutableList<PreviewResourceRequirement>,
    ) {
        // Unlike scene, role and prop paths, each subtitle field is skipped when null or blank. A
        // subtitle therefore adds between zero and four entries, and none of them can be missing
        // for being blank.
        subtitle.aiWordsPathName?.takeIf { it.isBlank().not() }?.let { path ->
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.AUDIO,
                owner = "shot[$lensIndex].subtitle[$subtitleIndex].voice",
                path = path,
            )
        }
        subtitle.wordVoicePath?.takeIf { it.isBlank().not() }?.let { path ->
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.AUDIO,
                owner = "shot[$lensIndex].subtitle[$subtitleIndex].wordVoice",
                path = path,
            )
        }
        subtitle.bubbleTexFileName?.takeIf { it.isBlank().not() }?.let { path ->
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.TEXTURE,
                owner = "shot[$lensIndex].subtitle[$subtitleIndex].bubble",
                path = path,
            )
        }
        subtitle.fontStylePath?.takeIf { it.isBlank().not() }?.let { path ->
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.TEXTURE,
                owner = "shot[$lensIndex].subtitle[$subtitleIndex].font",
                path = path,
            )
        }
    }

    private fun collectTransitionRequirements(
        lensIndex: Int,
        transition: Transition,
        requirements: MutableList<PreviewResourceRequirement>,
    ) {
        // The transition textures follow the subtitle rule: a null or blank field adds no entry at
        // all.
        transition.fromTexture?.takeIf { it.isBlank().not() }?.let { path ->
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.TEXTURE,
                owner = "shot[$lensIndex].transition.fromTexture",
                path = path,
            )
        }
        transition.toTexture?.takeIf { it.isBlank().not() }?.let { path ->
            requirements += PreviewResourceRequirement(
                type = PreviewResourceType.TEXTURE,
                owner = "shot[$lensIndex].transition.toTexture",
                path = path,
            )
        }
        // The shader entry is added unconditionally, so each transition contributes at least one
        // requirement, and its path is never blank.
        requirements += PreviewResourceRequirement(
            type = PreviewResourceType.SHADER,
            owner = "shot[$lensIndex].transition.shader",
            path = transition.shaderPath(),
        )
    }
    private fun Transition.shaderPath(): String {
        // A null glslType falls back to perlin. The when has no else branch, so it must cover
        // every GLSL_TYPE value; a newly added value will not compile until it is given a shader
        // path here.
        return when (glslType ?: Transition.GLSL_TYPE.perlin) {
            Transition.GLSL_TYPE.perlin -> "Shaders/pieces_transitions/perlin.j3md"
            Transition.GLSL_TYPE.Displacement -> "Shaders/pieces_transitions/Displacement.j3md"
            Transition.GLSL_TYPE.morph -> "Shaders/pieces_transitions/morph.j3md"
            Transition.GLSL_TYPE.BowTieHorizontal -> "Shaders/pieces_transitions/BowTieHorizontal.j3md"
            Transition.GLSL_TYPE.GridFlip -> "Shaders/pieces_transitions/GridFlip.j3md"
            Transition.GLSL_TYPE.CircleCrop -> "Shaders/pieces_transitions/CircleCrop.j3md"
        }
    }
}
