/*
 * Maintains a triangulation as a half-edge mesh: PointNode vertices plus twin-linked HalfEdge
 * pairs whose next pointers close each face. insertPoint splits the face or edge that holds a new
 * point. insertConstraint clears or splits the edges a segment crosses and re-triangulates the
 * polygons on both sides. removePoint flips and deletes a vertex's spokes. These operations queue
 * affected edges in legalizeQueue, and legalizeEdges drains it, flipping an edge whenever the
 * inCircle test on its two faces is positive. Geometric tests compare squared distances against
 * epsilon, and face walks are capped at roughly halfEdges.size() steps.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class Triangulation {
    /**
     * Every PointNode in the mesh, in a synchronized list. insertPoint scans it linearly for a
     * coincident or nearest vertex, and the split points made by insertConstraint are appended
     * here.
     */
    public final List vertices;
    /**
     * Both halves of every edge pair. Its size also caps the face walks, so a loop stops after at
     * most size+1 steps even if a cycle never closes.
     */
    public final List halfEdges;
    /**
     * Edges waiting for the flip check in legalizeEdges. attachTriangle, flipEdge, insertPoint and
     * earClip add to it, and removeEdgePair takes deleted edges out.
     */
    public final LinkedList legalizeQueue;
    /**
     * Destination vertices of removed half-edges whose hasFlag(2) was true; only removeEdgePair
     * adds to it.
     */
    public final LinkedList removedPoints;
    /**
     * Squared-distance tolerance: points closer than its square root, about 3.2e-4, count as
     * coincident or as lying on a line.
     */
    public final float epsilon;

    public Triangulation() {
        List list = new LinkedList();
        this.vertices = Collections.synchronizedList(list);
        List list2 = new LinkedList();
        this.halfEdges = Collections.synchronizedList(list2);
        this.legalizeQueue = new LinkedList();
        this.removedPoints = new LinkedList();
        new LinkedList();
        this.epsilon = 1e-07f;
        // Halves a step until adding it to 1.0 no longer changes the sum; the result is not used.
        float f = 1.0f;
        float step = 1.0f;
        while (true) {
            step *= 0.5f;
            float sum = step + 1.0f;
            // With float arithmetic the loop ends after 24 halvings, when step is 2^-24 and 1 +
            // step rounds back to 1.0.
            if (sum == 1.0 || sum == f) {
                return;
            }
            f = sum;
        }
    }

    /**
     * Shifts a, b and c so that d is the origin (f to f6 are the offsets) and combines the
     * products and squared lengths through ArrayFactoryKt.determinant. Callers act only on a
     * positive result: triangulateFace switches its apex and legalizeEdges flips.
     */
    public static float inCircle(Vector2F vector2F, Vector2F vector2F2, Vector2F vector2F3, Vector2F vector2F4) {
        float f = vector2F.x - vector2F4.x;
        float f2 = vector2F2.x - vector2F4.x;
        float f3 = vector2F3.x - vector2F4.x;
        float f4 = vector2F.y - vector2F4.y;
        float f5 = vector2F2.y - vector2F4.y;
        float f6 = vector2F3.y - vector2F4.y;
        return ArrayFactoryKt.determinant(f * f5, f2 * f4, (f6 * f6) + (f3 * f3), ArrayFactoryKt.determinant(f3 * f4, f * f6, (f5 * f5) + (f2 * f2), ((f2 * f6) - (f3 * f5)) * ((f4 * f4) + (f * f))));
    }

    /**
     * True only when each segment's endpoints lie strictly on opposite sides of the other
     * segment's line; touching or collinear cases give a zero orientation and return false.
     * Example: (0,0)-(2,2) against (0,2)-(2,0) gives orientations 4 and -4 on both tests, so the
     * segments cross.
     */
    public static boolean segmentsCross(Vector2F vector2F, Vector2F vector2F2, Vector2F vector2F3, Vector2F vector2F4) {
        return (orientation(vector2F, vector2F2, vector2F3) == 0.0f || orientation(vector2F, vector2F2, vector2F4) == 0.0f || orientation(vector2F3, vector2F4, vector2F) == 0.0f || orientation(vector2F3, vector2F4, vector2F2) == 0.0f || (orientation(vector2F, vector2F2, vector2F3) * orientation(vector2F, vector2F2, vector2F4)) > 0.0f || (orientation(vector2F3, vector2F4, vector2F) * orientation(vector2F3, vector2F4, vector2F2)) > 0.0f) ? false : true;
    }

    /**
     * Twice the signed area of triangle a, b, c: positive for a counterclockwise turn. For
     * example, (0,0), (1,0), (0,1) gives 1.
     */
    public static float orientation(Vector2F vector2F, Vector2F vector2F2, Vector2F vector2F3) {
        float x = vector2F.x - vector2F3.x;
        float y = vector2F.y - vector2F3.y;
        return (x * (vector2F2.y - vector2F3.y)) - (y * (vector2F2.x - vector2F3.x));
    }

    /**
     * Squared distance from c to the infinite line through a and b, measured as the cross product
     * squared over the squared length of ab. Example: a=(0,0), b=(2,0), c=(1,3) gives 36/4 = 9.
     * When a equals b the division has a zero denominator.
     */
    public static final float squaredDistanceToSegment(Vector2F vector2F, Vector2F vector2F2, Vector2F vector2F3) {
        float x = (vector2F2.x - vector2F.x) * (vector2F3.y - vector2F.y);
        float y = (vector2F3.x - vector2F.x) * (vector2F2.y - vector2F.y);
        float x2 = (vector2F2.x - vector2F.x);
        float y2 = (vector2F2.y - vector2F.y);
        return (x - y) * (x - y) / ((x2 * x2) + (y2 * y2));
    }

    /**
     * Position of c's projection along ab, with 0 at a and 1 at b. Example: a=(0,0), b=(2,0),
     * c=(1,3) gives (2+0)/4 = 0.5.
     */
    public static final float projectionRatio(Vector2F vector2F, Vector2F vector2F2, Vector2F vector2F3) {
        float x = (vector2F3.x - vector2F.x) * (vector2F2.x - vector2F.x);
        float y = (vector2F3.y - vector2F.y) * (vector2F2.y - vector2F.y);
        float x2 = (vector2F2.x - vector2F.x);
        float x3 = (vector2F2.x - vector2F.x) * x2;
        float y2 = (vector2F2.y - vector2F.y);
        return (x + y) / (x3 + (y2 * y2));
    }

    /**
     * When the origin's hasFlag(0) is true, makes halfEdge that vertex's stored edge, so the
     * vertex keeps a valid outgoing edge after its old one has been moved or removed.
     */
    public static void relinkFace(HalfEdge halfEdge) {
        if (halfEdge.origin.hasFlag(0)) {
            halfEdge.origin.edge = halfEdge;
        }
    }

    /**
     * Inserts segment point1→point2 as an edge marked with flag 2. It finds where the segment
     * leaves point1, deletes or splits each edge it conflicts with, joins the last point reached
     * to point2 with attachTriangle, and re-triangulates both sides. Both points must already be
     * mesh vertices with a stored edge. Returns a half-edge of the new or already existing edge,
     * or null when that existing edge hasFlag(1).
     */
    public final HalfEdge insertConstraint(PointNode point1, PointNode point2) throws Exception {
        Vector2F currentPoint = point1;
        HalfEdge walkEdge = point1.edge;
        PointNode pointNode = walkEdge.next.origin;
        float startOrientation = orientation(point1, point2, pointNode);
        // A point with hasFlag(1) first gets a quick check of its stored edge: either that edge
        // already reaches point2, or one of point2 and the neighbour lies inside the segment to
        // the other.
        boolean constrained = point1.hasFlag(1);
        List halfEdges = this.halfEdges;

        // Locate the edge around point1 that leads towards point2.
        TypedPayload edge;
        locate:
        {
            if (constrained) {
                if (pointNode == point2) {
                    edge = new TypedPayload(0, 1, walkEdge);
                    break locate;
                }
                if (startOrientation == 0.0f && (isOnSegmentInterior(point1, point2, pointNode) || isOnSegmentInterior(point1, pointNode, point2))) {
                    edge = new TypedPayload(1, 1, walkEdge);
                    break locate;
                }
            }
            // Rotates around point1 one spoke per step through previousEdge(...).twin.
            // startOrientation carries the previous neighbour's side, so the wedge is found when
            // that neighbour lies right of point1→point2 and the next one lies on or left of it.
            int n = 0;
            while (true) {
                // After more steps than there are half-edges, the search gives up with offset -1
                // and no edge.
                if (n > halfEdges.size()) {
                    edge = new TypedPayload(-1, 1, null);
                    break;
                }

                HalfEdge leftEdge = previousEdge(walkEdge);
                PointNode leftNode = walkEdge.next.origin;
                PointNode rightNode = leftEdge.origin;
                if (leftNode == point2) {
                    edge = new TypedPayload(0, 1, walkEdge);
                    break;
                }
                if (rightNode == point2) {
                    edge = new TypedPayload(0, 1, leftEdge);
                    break;
                }
                float rightOrientation = orientation(point1, point2, rightNode);
                if (rightOrientation >= 0.0f && startOrientation < 0.0f) {
                    edge = new TypedPayload(1, 1, walkEdge);
                    break;
                }
                walkEdge = leftEdge.twin;
                n++;
                startOrientation = rightOrientation;
            }
        }
        HalfEdge payload = (HalfEdge) edge.payload;
        // Offset 0 means point1 and point2 are already joined. Both halves get flag 2 unless the
        // edge hasFlag(1), in which case null is returned and the edge is left unchanged.
        if (edge.offset == 0) {
            if (payload.hasFlag(1)) {
                return null;
            }
            payload.flag = 2;
            payload.twin.flag = 2;
            return payload;
        }
        HalfEdge leftEdge1 = previousEdge(payload);
        HalfEdge edge1 = payload.next;
        // Walks the face boundary past the wedge until it reaches the edge that ends at point2.
        // Each conflicting edge is either deleted, which merges faces, or split, so the face grows
        // into the polygon along the segment.
        for (int n = 0; n <= halfEdges.size(); edge1 = edge1.next, n++) {
            PointNode notch1 = edge1.origin;
            PointNode notch2 = edge1.next.origin;

            if (notch2 == point2) {
                break;
            }
            if (edgesConflict(currentPoint, point2, notch1, notch2)) {
                // An edge with hasFlag(0) is deleted, which merges its two faces; continuing from
                // its twin follows the merged boundary into the far face.
                if (edge1.hasFlag(0)) {
                    removeEdgePair(edge1);
                    edge1 = edge1.twin;
                } else if (edge1.hasFlag(2)) {
                    // Split the crossed constrained edge at its intersection with the new segment.
                    float dx = notch1.x - notch2.x;
                    float dy = notch1.y - notch2.y;
                    // The two absolute cross products are proportional to the distances of
                    // currentPoint and point2 from the edge's line. Example: edge (0,1)-(2,1) with
                    // currentPoint (1,0) and point2 (1,4) gives absB = 2 and absA = 8, so ratio
                    // 0.25 puts the split point at (1,1).
                    float absB = Math.abs((currentPoint.x - notch2.x) * dy - (currentPoint.y - notch2.y) * dx);
                    float absA = Math.abs((point2.x - notch2.x) * dy - (point2.y - notch2.y) * dx) + absB;
                    // When both segment ends lie on the edge's line there is no single crossing
                    // point.
                    if (absA == 0.0f) {
                        throw new Exception("Intersection called on parallel overlapping segments!");
                    }
                    float ratio = absB / absA;
                    float remainder = 1.0f - ratio;
                    PointNode splitPoint = new PointNode(new Vector2F(point2.x * ratio + currentPoint.x * remainder, ratio * point2.y + remainder * currentPoint.y));
                    splitPoint.edge = null;
                    splitPoint.state = 0;
                    splitPoint.meta = new EasingCurve(2);
                    splitPoint.refCount = 1;
                    this.vertices.add(splitPoint);
                    // Splits the crossed edge at splitPoint: edge1 becomes notch1→splitPoint, and
                    // a new pair joins splitPoint and notch2 with flag 2 on both halves, so each
                    // piece keeps the flag.
                    HalfEdge halfEdge = createEdgePair(splitPoint, edge1.twin.origin);
                    halfEdge.flag = 2;
                    HalfEdge twin2 = halfEdge.twin;
                    twin2.flag = 2;
                    edge1.twin.origin = splitPoint;
                    splitPoint.edge = halfEdge;
                    relinkFace(twin2);
                    halfEdge.next = edge1.next;
                    edge1.next = halfEdge;
                    HalfEdge cycle = edge1.twin;
                    twin2.next = cycle;

                    // Point the predecessor of edge1's twin at the new twin.
                    for (int i1 = 0; i1 <= halfEdges.size(); i1++) {
                        HalfEdge following = cycle.next;
                        if (following == edge1.twin) {
                            cycle.next = halfEdge.twin;
                            break;
                        }
                        cycle = following;
                    }

                    // Closes the polygon built so far with an edge from its start to splitPoint,
                    // then re-triangulates and queues both sides.
                    HalfEdge payload3 = attachTriangle(payload, edge1.next, leftEdge1, edge1);
                    if (!payload3.hasFlag(1)) {
                        payload3.flag = 2;
                        payload3.twin.flag = 2;
                    }

                    ArrayList ring = collectRing(payload3);
                    triangulateFace(ring);
                    this.legalizeQueue.addAll(ring);

                    ArrayList arrayList1 = collectRing(payload3.twin);
                    triangulateFace(arrayList1);
                    this.legalizeQueue.addAll(arrayList1);

                    // Resumes the walk on the far half of the crossed edge, so the rest of the
                    // segment runs from splitPoint to point2.
                    edge1 = edge1.twin;
                    leftEdge1 = previousEdge(edge1);
                    currentPoint = edge1.origin;
                    payload = edge1;
                }
            }
        }
        // The loop ends with edge1 leading into point2, so edge1.next starts at point2 and this
        // edge joins currentPoint to point2.
        HalfEdge parent = attachTriangle(payload, edge1.next, leftEdge1, edge1);
        if (!parent.hasFlag(1)) {
            parent.flag = 2;
            parent.twin.flag = 2;
        }

        ArrayList ring2 = collectRing(parent);
        triangulateFace(ring2);
        this.legalizeQueue.addAll(ring2);

        ArrayList arrayList3 = collectRing(parent.twin);
        triangulateFace(arrayList3);
        this.legalizeQueue.addAll(arrayList3);

        legalizeEdges();
        return parent;
    }

    /**
     * Splits one face cycle by adding an edge from newEdge1.origin to newEdgeBase2.origin.
     * halfEdge3 must be the edge entering newEdge1.origin and halfEdge4 the edge entering
     * newEdgeBase2.origin. The new half then leads into newEdgeBase2 and its twin leads into
     * newEdge1, forming two cycles. Only the returned half is queued.
     */
    public final HalfEdge attachTriangle(HalfEdge newEdge1, HalfEdge newEdgeBase2, HalfEdge halfEdge3, HalfEdge halfEdge4) {
        HalfEdge create = createEdgePair(newEdge1.origin, newEdgeBase2.origin);
        this.legalizeQueue.add(create);
        create.next = newEdgeBase2;
        halfEdge3.next = create;
        HalfEdge twin = create.twin;
        twin.next = newEdge1;
        halfEdge4.next = twin;
        return create;
    }

    /**
     * Builds twin halves p1→p2 and p2→p1 and registers both. Their next pointers are left unset,
     * so callers must link them into faces before any walk reaches them. Returns the half that
     * starts at p1.
     */
    public final HalfEdge createEdgePair(PointNode p1, PointNode p2) {
        HalfEdge halfEdge = new HalfEdge(p1);
        HalfEdge halfEdge2 = new HalfEdge(p2);
        halfEdge.twin = halfEdge2;
        halfEdge2.twin = halfEdge;
        this.halfEdges.add(halfEdge);
        this.halfEdges.add(halfEdge2);
        return halfEdge;
    }

    /**
     * Adds a point to the mesh. A point within tolerance of an existing vertex is merged into it.
     * Otherwise the method walks from the nearest vertex to the face or edge that contains the
     * point, splits it into three or four triangles, and legalizes. The mesh must already contain
     * vertices, each with a stored edge.
     */
    public final PointNode insertPoint(PointNode point) {
        float closest = Float.MAX_VALUE;
        PointNode tempNode = null;

        List vertices = this.vertices;
        for (Object object : vertices) {
            PointNode toTest = (PointNode) object;
            float dx = point.x - toTest.x;
            float dy = point.y - toTest.y;
            float squareDist = (dy * dy) + (dx * dx);
            // A near-duplicate is not inserted: the existing vertex gains a reference and is
            // returned, and the mesh is left unchanged.
            if (squareDist < this.epsilon) {
                toTest.refCount++;
                return toTest;
            }
            if (squareDist < closest) {
                tempNode = toTest;
                closest = squareDist;
            }
        }

        // Walk the triangulation from the nearest vertex to the face or edge containing the point.
        HalfEdge first = tempNode.edge;
        LinkedList visited = new LinkedList();
        List halfEdgeList = this.halfEdges;
        Iterator iterator = halfEdgeList.iterator();
        // Clears the visit marks so that faces seen in earlier calls are walked again.
        while (iterator.hasNext()) {
            ((HalfEdge) iterator.next()).visited[0] = false;
        }
        visited.add(first);
        // All half-edges are queued behind the start edge, so that when the walk reaches a face it
        // has already visited it restarts from another edge.
        visited.addAll(halfEdgeList);
        HalfEdge next = (HalfEdge) visited.pop();
        TypedPayload result = null;
        int i = 0;
        while (i <= halfEdgeList.size()) {
            if (next.visited[0]) {
                next = (HalfEdge) visited.pop();
            } else {
                HalfEdge secondNext = next.next;
                HalfEdge thirdNext = secondNext.next;
                next.markVisited(0);
                secondNext.markVisited(0);
                thirdNext.markVisited(0);
                // A negative orientation puts the point right of this edge, outside the face on
                // that side, so the walk crosses to the twin's face. With no twin, the current
                // face is used as the answer.
                float o0 = orientation(next.origin, secondNext.origin, point);
                if (o0 < 0.0f) {
                    HalfEdge twin = next.twin;
                    if (twin == null) {
                        result = new TypedPayload(1, 1, next);
                        break;
                    }
                    next = twin;
                } else {
                    float o1 = orientation(secondNext.origin, thirdNext.origin, point);
                    if (o1 < 0.0f) {
                        HalfEdge twin = secondNext.twin;
                        if (twin == null) {
                            result = new TypedPayload(1, 1, next);
                            break;
                        }
                        next = twin;
                    } else {
                        float o2 = orientation(thirdNext.origin, next.origin, point);
                        float[] a = {o0, o1, o2};
                        if (o2 < 0.0f) {
                            HalfEdge twin = thirdNext.twin;
                            if (twin == null) {
                                result = new TypedPayload(1, 1, next);
                                break;
                            }
                            next = twin;
                        } else {
                            // All three orientations are non-negative, so the point lies in or on
                            // this face. A zero picks the edge it lies on (offset 0); otherwise
                            // offset 1 means it is strictly inside.
                            if (a[0] == 0.0f) {
                                result = new TypedPayload(0, 1, next);
                            } else if (a[1] == 0.0f) {
                                result = new TypedPayload(0, 1, secondNext);
                            } else if (o2 == 0.0f) {
                                result = new TypedPayload(0, 1, thirdNext);
                            } else {
                                result = new TypedPayload(1, 1, next);
                            }
                            break;
                        }
                    }
                }
            }
            i++;
        }
        vertices.add(point);
        int location = result.offset;
        HalfEdge payload2 = (HalfEdge) result.payload;
        LinkedList legalizeQueue = this.legalizeQueue;
        if (location == 0) {
            // The point lies on an edge: split the two adjacent faces.
            HalfEdge leftEdge2 = previousEdge(payload2);
            HalfEdge twin = payload2.twin;
            HalfEdge rightEdge = twin.next;
            HalfEdge leftEdge3 = previousEdge(twin);
            // payload2 ran A→B. Giving it the new point as origin turns it into point→B, and its
            // twin, now leading into point, becomes B→point. A new edge point→A covers the other
            // half.
            payload2.origin = point;
            point.edge = payload2;
            HalfEdge edgePair = createEdgePair(point, leftEdge2.origin);
            HalfEdge edgePair2 = createEdgePair(point, rightEdge.origin);
            HalfEdge edgePair3 = createEdgePair(point, leftEdge3.origin);
            edgePair.next = leftEdge2;
            edgePair2.next = rightEdge;
            edgePair3.next = leftEdge3;
            // The chained assignments close four triangles around the point; for example B→C now
            // leads to C→point, which leads back to point→B.
            HalfEdge twin2 = payload2.next.next = edgePair.twin;
            HalfEdge twin3 = leftEdge2.next = edgePair2.twin;
            HalfEdge twin4 = rightEdge.next = edgePair3.twin;
            twin2.next = payload2;
            twin3.next = edgePair;
            twin4.next = edgePair2;
            payload2.twin.next = edgePair3;
            // A may have stored payload2, which now starts at the point, so A is relinked to
            // rightEdge, which leaves A.
            relinkFace(rightEdge);
            // The four outer edges of the new triangles are queued for the flip check.
            legalizeQueue.add(payload2.next);
            legalizeQueue.add(leftEdge2);
            legalizeQueue.add(rightEdge);
            legalizeQueue.add(leftEdge3);
        } else {
            // The point lies inside a face: split it into three.
            HalfEdge next2 = payload2.next;
            // Joins the point to the corners A, B and C of face A→B→C, giving three triangles such
            // as point→A, A→B, B→point.
            HalfEdge next3 = next2.next;
            HalfEdge edgePair4 = createEdgePair(point, payload2.origin);
            HalfEdge edgePair5 = createEdgePair(point, next2.origin);
            HalfEdge edgePair6 = createEdgePair(point, next3.origin);
            point.edge = edgePair4;
            edgePair4.next = payload2;
            edgePair5.next = next2;
            edgePair6.next = next3;
            HalfEdge twin5 = payload2.next = edgePair5.twin;
            HalfEdge twin6 = next2.next = edgePair6.twin;
            HalfEdge twin7 = next3.next = edgePair4.twin;
            twin7.next = edgePair6;
            twin6.next = edgePair5;
            twin5.next = edgePair4;
            legalizeQueue.add(edgePair4);
            legalizeQueue.add(edgePair5);
            legalizeQueue.add(edgePair6);
            legalizeQueue.add(payload2);
            legalizeQueue.add(next2);
            legalizeQueue.add(next3);
        }

        legalizeEdges();
        return point;
    }

    /**
     * True when c coincides with a or b, or when it lies within tolerance of line ab and projects
     * strictly between a and b. Example: a=(0,0), b=(2,0), c=(1,0.0001) gives squared distance
     * 1e-8 and ratio 0.5, so the result is true.
     */
    public final boolean isNearSegment(Vector2F vector2F, Vector2F vector2F2, Vector2F vector2F3) {
        if (isCoincident(vector2F, vector2F3)) {
            return true;
        } else {
            if (isCoincident(vector2F2, vector2F3)) {
                return true;
            } else {
                if (squaredDistanceToSegment(vector2F, vector2F2, vector2F3) < this.epsilon) {
                    float f = projectionRatio(vector2F, vector2F2, vector2F3);
                    if (0.0f < f && f < 1.0f) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * The same test as isNearSegment, except that a point3 near either endpoint returns false, so
     * only the open interior counts.
     */
    public final boolean isOnSegmentInterior(PointNode point1, Vector2F point2, Vector2F point3) {
        if (isCoincident(point1, point3)) {
            return false;
        } else if (isCoincident(point2, point3)) {
            return false;
        } else {
            if (squaredDistanceToSegment(point1, point2, point3) < this.epsilon) {
                float f = projectionRatio(point1, point2, point3);
                if (0.0f < f) {
                    if (f < 1.0f) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public final boolean isCoincident(Vector2F vector2F, Vector2F vector2F2) {
        float x = vector2F.x - vector2F2.x;
        float y = vector2F.y - vector2F2.y;
        float f = (x * x) + (y * y);
        return f < this.epsilon;
    }

    /**
     * Returns the face cycle that starts at halfEdge, in next order. The cap stops the walk after
     * halfEdges.size()+1 more edges if the cycle never closes.
     */
    public final ArrayList collectRing(HalfEdge halfEdge) {
        ArrayList list = new ArrayList(16);
        list.add(halfEdge);
        HalfEdge next = halfEdge.next;

        for (int n = 0; n <= this.halfEdges.size() && next != halfEdge; next = next.next, n++) {
            list.add(next);
        }
        return list;
    }

    /**
     * Recursively triangulates a face cycle. It picks an apex for base v0→v1, adds the edges
     * v0→apex and v1→apex where they are needed, and recurses on the polygons cut off. Rings of
     * three or fewer edges are left alone.
     */
    public final void triangulateFace(ArrayList list) {
        int size = list.size();
        if (size > 3) {
            PointNode toTest = ((HalfEdge) list.get(0)).origin;
            PointNode secondNode = ((HalfEdge) list.get(1)).origin;
            PointNode arrayNode = ((HalfEdge) list.get(2)).origin;
            int counter = 2;
            // The apex starts at v2, and each later vertex for which inCircle against v0, v1 and
            // the current apex is positive replaces it.
            for (int n = 3; n < size; n++) {
                PointNode pointNode = ((HalfEdge) list.get(n)).origin;
                float circle = inCircle(toTest, secondNode, arrayNode, pointNode);
                if (circle > 0.0f) {
                    counter = n;
                    arrayNode = pointNode;
                }
            }
            // When the apex is not the last vertex, edge v0→apex cuts off the polygon from the
            // apex through the last vertex back to v0.
            if (counter < size - 1) {
                HalfEdge arrayHalfEdge = (HalfEdge) list.get(0);
                HalfEdge midHalfEdge = (HalfEdge) list.get(counter);
                HalfEdge nextHalfEdge = (HalfEdge) list.get(size - 1);
                HalfEdge priorHalfEdge = (HalfEdge) list.get(counter - 1);
                HalfEdge attachedEdge = attachTriangle(arrayHalfEdge, midHalfEdge, nextHalfEdge, priorHalfEdge);
                ArrayList attachedList = collectRing(attachedEdge);
                triangulateFace(attachedList);
            }
            // When the apex is past v2, edge v1→apex cuts off v1 through the apex. Reading
            // list[counter-1].next again picks up whichever edge now leaves the apex. Example: a
            // five-edge ring with apex 3 gets v0→v3, then v1→v3, leaving triangle v0, v1, v3.
            if (counter > 2) {
                HalfEdge arrayHalfEdge = (HalfEdge) list.get(1);
                HalfEdge midHalfEdge = (HalfEdge) list.get(counter - 1);
                HalfEdge nextHalfEdge = ((HalfEdge) list.get(0));
                HalfEdge priorHalfEdge = (HalfEdge) list.get(counter - 1);
                HalfEdge attachedEdge = attachTriangle(arrayHalfEdge, priorHalfEdge.next, nextHalfEdge, midHalfEdge);
                HalfEdge twinEdge = attachedEdge.twin;
                ArrayList ring = collectRing(twinEdge);
                triangulateFace(ring);
            }
        }
    }

    /**
     * Triangulates a face ring by clipping one ear at a time and recursing on the shortened ring.
     * The list must hold the ring's edges in next order.
     */
    public final void earClip(ArrayList list) {
        int size = list.size();
        if (size <= 3) {
            return;
        } else {
            int n = 0;

            PointNode pointNode = null;
            PointNode toTest = null;
            HalfEdge earHalfEdge = null;

            while (true) {
                if (n < size) {
                    earHalfEdge = (HalfEdge) list.get(n);
                    pointNode = earHalfEdge.origin;
                    PointNode midPointNode = earHalfEdge.next.origin;
                    toTest = ((HalfEdge) list.get((n + 2) % size)).origin;
                    float orientation = orientation(pointNode, midPointNode, toTest);
                    // A corner counts as an ear when it turns counterclockwise, the middle vertex
                    // is not near the diagonal v_n→v_{n+2}, and that diagonal crosses none of the
                    // next size-3 boundary edges.
                    if (orientation > 0.0f) {
                        if (!isNearSegment(pointNode, toTest, midPointNode)) {
                            HalfEdge nextEarHalfEdge = earHalfEdge.next.next;
                            boolean ear = true;
                            for (int n2 = 0; n2 < size - 3; n2++) {
                                PointNode nextEarNode = nextEarHalfEdge.origin;
                                PointNode nextNextEarNode = nextEarHalfEdge.next.origin;
                                boolean cross = segmentsCross(pointNode, toTest, nextEarNode, nextNextEarNode);
                                if (cross) {
                                    ear = false;
                                    break;
                                }
                                nextEarHalfEdge = nextEarHalfEdge.next;
                            }
                            if (ear) {
                                break;
                            }
                        }
                    }
                    n++;
                } else {
                    // No ear found: use the last edge examined.
                    n = size - 1;
                    break;
                }
            }

            // The diagonal from v_n to v_{n+2} and its twin cut off triangle v_n, v_{n+1},
            // v_{n+2}.
            HalfEdge earClipEdge = createEdgePair(pointNode, toTest);

            List legalizeEarQueue = this.legalizeQueue;
            legalizeEarQueue.add(earClipEdge);

            HalfEdge beforeHalfEdge = earHalfEdge;
            HalfEdge beforeTwinHalfEdge = earClipEdge.twin;
            beforeTwinHalfEdge.next = beforeHalfEdge;

            HalfEdge priorHalfEdge = (HalfEdge) list.get((n + 1) % size);
            HalfEdge priorTwinHalfEdge = earClipEdge.twin;
            priorHalfEdge.next = priorTwinHalfEdge;

            HalfEdge nextHalfEdge = (HalfEdge) list.get((n + 2) % size);
            earClipEdge.next = nextHalfEdge;

            // The remaining ring of size-1 edges runs through the new diagonal instead of the two
            // edges that were clipped.
            priorHalfEdge = (HalfEdge) list.get((n + size - 1) % size);
            priorHalfEdge.next = earClipEdge;

            // A four-edge ring leaves a triangle after one clip, so recursion runs only for larger
            // rings.
            if (size > 4) {
                ArrayList earClipList = new ArrayList();

                for (int n2 = 0; n2 < size - 1; n2++) {
                    earClipList.add(earClipEdge);
                    earClipEdge = earClipEdge.next;
                }
                earClip(earClipList);
            }
            return;
        }
    }

    /**
     * Walks around the face to find the edge whose next is halfEdge. The cost grows with face
     * size, and if the cap is reached it returns whichever edge the walk stopped on.
     */
    public final HalfEdge previousEdge(HalfEdge halfEdge) {
        HalfEdge next = halfEdge.next;

        for (int n = 0; n <= this.halfEdges.size(); n++) {
            if (next.next == halfEdge) {
                return next;
            } else {
                next = next.next;
            }
        }
        return next;
    }

    /**
     * Replaces the diagonal of two triangles. With halfEdge1 A→B in face A,B,C and its twin in
     * face B,A,D, the pair becomes C→D and D→C, and the faces become C,D,B and D,C,A.
     */
    public final void flipEdge(HalfEdge halfEdge1) {
        HalfEdge halfEdge2 = halfEdge1.next;
        HalfEdge halfEdge3 = halfEdge2.next;
        HalfEdge halfEdge4 = halfEdge1.twin;
        HalfEdge halfEdge5 = halfEdge4.next;
        HalfEdge halfEdge6 = halfEdge5.next;
        // Both halves move to the opposite apexes. A and B may have stored these halves, hence the
        // relinkFace calls on halfEdge5 (from A) and halfEdge2 (from B).
        halfEdge1.origin = halfEdge3.origin;
        halfEdge4.origin = halfEdge6.origin;
        relinkFace(halfEdge5);
        relinkFace(halfEdge2);
        halfEdge2.next = halfEdge1;
        halfEdge1.next = halfEdge6;
        halfEdge6.next = halfEdge2;
        halfEdge5.next = halfEdge1.twin;
        halfEdge1.twin.next = halfEdge3;
        halfEdge3.next = halfEdge5;
        // Queues the four outer edges so that legalizeEdges rechecks the neighbouring faces.
        this.legalizeQueue.add(halfEdge2);
        this.legalizeQueue.add(halfEdge3);
        this.legalizeQueue.add(halfEdge5);
        this.legalizeQueue.add(halfEdge6);
    }

    /**
     * True for a proper crossing, or when any endpoint lies on or near the other segment. Shared
     * endpoints also count, because isNearSegment accepts coincident points.
     */
    public final boolean edgesConflict(Vector2F vector2F, Vector2F vector2F2, Vector2F vector2F3, Vector2F vector2F4) {
        if (segmentsCross(vector2F, vector2F2, vector2F3, vector2F4) || isNearSegment(vector2F, vector2F2, vector2F3) || isNearSegment(vector2F, vector2F2, vector2F4) || isNearSegment(vector2F3, vector2F4, vector2F) || isNearSegment(vector2F3, vector2F4, vector2F2)) {
            return true;
        }
        return false;
    }

    /**
     * Deletes both halves of an edge and merges the two faces they bounded. Endpoints left with no
     * other edge get a null stored edge; the others are relinked to surviving edges.
     */
    public final void removeEdgePair(HalfEdge halfEdge) {
        // Predecessors are found before anything is relinked, because previousEdge walks the next
        // pointers that change below.
        HalfEdge previous = previousEdge(halfEdge);
        HalfEdge twinPrevious = previousEdge(halfEdge.twin);
        List halfEdges = this.halfEdges;
        halfEdges.remove(halfEdge);
        halfEdges.remove(halfEdge.twin);
        LinkedList legalizeQueue = this.legalizeQueue;
        legalizeQueue.remove(halfEdge);
        legalizeQueue.remove(halfEdge.twin);
        if (halfEdge.hasFlag(2)) {
            PointNode pointNode = halfEdge.next.origin;
            this.removedPoints.add(pointNode);
        }
        // When the twin comes straight before halfEdge, the origin hangs on this edge alone; when
        // halfEdge leads straight into its twin, the destination does.
        if (halfEdge.twin == previous) {
            halfEdge.origin.edge = null;
            relinkFace(halfEdge.next);
        } else if (halfEdge.next == halfEdge.twin) {
            halfEdge.next.origin.edge = null;
            HalfEdge twinNext = halfEdge.twin.next;
            relinkFace(twinNext);
        } else {
            relinkFace(halfEdge.next);
            relinkFace(halfEdge.twin.next);
        }
        // Pointing each predecessor at the other side's successor merges the two cycles into one.
        HalfEdge twin = halfEdge.twin.next;
        previous.next = twin;
        HalfEdge next = halfEdge.next;
        twinPrevious.next = next;
    }

    /**
     * Deletes a vertex that is surrounded by triangles. Flips reduce its spokes to four (or it has
     * three), the spokes are deleted, and the hole is closed with one diagonal before legalizing.
     */
    public final void removePoint(PointNode toRemove) {
        LinkedList loop = new LinkedList();
        HalfEdge edge = toRemove.edge;

        for (int n = 0; n <= this.halfEdges.size(); n++) {
            loop.add(edge);
            // next.next is the edge entering toRemove in a triangular face, and its twin is the
            // next spoke leaving it, so this loop rotates once around the vertex.
            edge = edge.next.next.twin;
            if (edge == toRemove.edge) {
                break;
            }
        }
        // With three spokes, deleting them leaves the surrounding triangle as one face.
        if (loop.size() == 3) {
            Iterator iterator = loop.iterator();
            while (iterator.hasNext()) {
                HalfEdge next = (HalfEdge) iterator.next();
                removeEdgePair(next);
            }
        } else {
            // A spoke is flipped away when toRemove and the spoke's far end lie on opposite sides
            // of the line through the two apexes beside it; otherwise it goes to the back of the
            // loop to be tried later.
            while (loop.size() > 4) {
                HalfEdge orientationTest = (HalfEdge) loop.pop();
                HalfEdge halfEdge = orientationTest.twin;
                PointNode twinOrigin = halfEdge.origin;
                PointNode movedPointNode = orientationTest.next.next.origin;
                PointNode stationaryPointNode = halfEdge.next.next.origin;
                float startOrientation = orientation(movedPointNode, stationaryPointNode, toRemove);
                float endOrientation = orientation(movedPointNode, stationaryPointNode, twinOrigin);
                if ((endOrientation * startOrientation) < 0.0f) {
                    flipEdge(orientationTest);
                } else {
                    loop.add(orientationTest);
                }
            }
            // anchor is an outer edge of loop[0]'s face; it survives the spoke deletions and lies
            // on the four-edge face that results.
            HalfEdge anchor = ((HalfEdge) loop.get(0)).next;
            Iterator iterator2 = loop.iterator();
            while (iterator2.hasNext()) {
                HalfEdge next2 = (HalfEdge) iterator2.next();
                removeEdgePair(next2);
            }
            // Close the remaining quadrilateral with one of its diagonals.
            HalfEdge second = anchor.next;
            HalfEdge third = second.next;
            HalfEdge fourth = third.next;

            float orientationSecond = orientation(anchor.origin, third.origin, second.origin);
            float orientationFourth = orientation(anchor.origin, third.origin, fourth.origin);
            // Uses diagonal anchor→third when second and fourth lie on opposite sides of that
            // line, otherwise second→fourth.
            if ((orientationFourth * orientationSecond) < 0.0f) {
                attachTriangle(anchor, third, fourth, second);
            } else {
                attachTriangle(second, fourth, anchor, third);
            }
        }

        // Marks the vertex detached with state 2, then legalizes the edges queued by the flips and
        // the closing diagonal.
        toRemove.edge = null;
        this.vertices.remove(toRemove);
        toRemove.state = 2;
        legalizeEdges();
    }

    /**
     * Pops edges until the queue is empty. Each flip queues four more edges, so changes spread
     * until no tested edge fails.
     */
    public final void legalizeEdges() {
        while (true) {
            if (this.legalizeQueue.size() <= 0) {
                break;
            } else {
                HalfEdge halfEdge = (HalfEdge) this.legalizeQueue.pop();
                // Edges for which hasFlag(0) is false are dropped without a test.
                if (halfEdge.hasFlag(0)) {
                    HalfEdge twinRightEdge = halfEdge.twin;
                    HalfEdge twinRightEdge2 = twinRightEdge.next.next;
                    HalfEdge rightEdge = halfEdge.next;
                    PointNode rightStartPoint = rightEdge.origin;
                    PointNode rightEndPoint = rightEdge.next.origin;
                    PointNode rightPriorPoint = halfEdge.origin;
                    PointNode rightNextPoint = twinRightEdge2.origin;
                    // For edge A→B with apex C and opposite apex D, this tests D against B, C, A
                    // and then C against A, D, B; either positive result flips AB into CD.
                    float insideTwinCircle = inCircle(rightStartPoint, rightEndPoint, rightPriorPoint, rightNextPoint);
                    if (insideTwinCircle > 0.0f) {
                        flipEdge(halfEdge);
                    } else {
                        float insideCircle = inCircle(rightPriorPoint, rightNextPoint, rightStartPoint, rightEndPoint);
                        if (insideCircle > 0.0f) {
                            flipEdge(halfEdge);
                        }
                    }
                }
            }
        }
    }
}
